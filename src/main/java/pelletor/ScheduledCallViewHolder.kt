/*
 * Fills one ride row with start time, fare, pickup, first waypoint, destination and car badge, and
 * makes a tap on the row report its ride id to the listener. Holders are reused for other items,
 * so every branch sets both the shown and the hidden state.
 */
package pelletor

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.ui.bold
import app.ui.color
import app.ui.hide
import app.ui.isSameDay
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import app.ui.binding.RideItemBinding
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.safeGetName
import org.joda.time.DateTime

class ScheduledCallViewHolder(
    val context: Context,
    val binding: RideItemBinding,
    val listener: ScheduledCallAdapter.Listener,
    val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PelleTorListItem) {
        // A start on the current day becomes a span string of the today label and the time, with
        // the label in the secondary colour and bold and the time in black_70; any other day gets
        // the localized date and time pattern as plain text.
        binding.dateTimeText.text = item.reservationRideStartTime.run {
            if (isSameDay(DateTime.now())) {
                val today = context.getString(R.string.today)
                val time = this.toString(context.getString(R.string.ride_time_format))
                val string = SpannableString("$today $time")
                // apply returns the SpannableString itself, which becomes the value of run and so
                // the text.
                string.apply {
                    color(context, R.color.secondary, today)
                    bold(today)
                    color(context, R.color.black_70, time)
                }
            } else {
                // Only this branch sets the view's text colour; the same-day branch colours
                // through spans.
                binding.dateTimeText.setTextColor(ContextCompat.getColor(context, R.color.black_70))
                dateTimeLocalizeFormatter.getLocalizedString(
                    dateTime = this,
                    pattern = context.getString(R.string.ride_date_time_format),
                )
            }
        }

        binding.netFareLabel.text = context.getString(R.string.received) + " : "

        binding.netFareLabel.visibility =
            if (item.showNetFareLabel) View.VISIBLE else View.GONE

        binding.rideFareText.text = item.rideFareText

        // When safeGetName gives an empty name, the generic pickup label is shown instead.
        binding.pickupNameText.text =
            if (item.pickUpPoint.safeGetName().isNotEmpty())
                item.pickUpPoint.safeGetName()
            else context.getString(R.string.pick_location)

        if (!item.targetPointList.isNullOrEmpty()) {
            binding.waypointIcon.show()
            // Only the first waypoint is shown; the non-null assertion holds because the check
            // above excludes null.
            binding.waypointNameText.text = item.targetPointList!!.first().safeGetName()
            binding.waypointNameText.show()
        } else {
            binding.waypointIcon.hide()
            binding.waypointNameText.hide()
        }

        binding.destinationNameText.text =
            if (item.destinationPoint.safeGetName().isNotEmpty())
                item.destinationPoint.safeGetName()
            else context.getString(R.string.destination)

        binding.carTypeBadgeIcon.carTypeBadgeUiModel = item.carTypeBadgeUiModel
        // The listener captures this bind's item, so rebinding a reused holder replaces it with
        // the current row's ride id.
        binding.itemLayout.setOnSafeClickListener {
            listener.goDetail(item.rideId)
        }
    }
}
