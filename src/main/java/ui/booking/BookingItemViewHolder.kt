/*
 * Fills one booking row from a PelleTorListItem with the start time, fare, pickup, first waypoint,
 * destination and car-type badge, and sends taps to the listener with the ride's id. Each view is
 * set on every bind, in both branches of each choice, because a recycled holder still shows what
 * the previous item left there.
 */
package ui.booking

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.ui.binding.RideItemBinding
import app.ui.bold
import app.ui.color
import app.ui.hide
import app.ui.isSameDay
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.safeGetName
import org.joda.time.DateTime

class BookingItemViewHolder(
    val context: Context,
    val binding: RideItemBinding,
    val listener: BookingListAdapter.GoDetailListener,
    val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemBooking: PelleTorListItem?) {
        // A null item, which a paging list gives for a row not yet loaded, leaves the row
        // unchanged.
        val item = itemBooking ?: return

        // A ride starting today gets a span: the today word in blue and bold, then the time in
        // grey; other days use the localized formatter with the first date format.
        binding.dateTimeText.text = if (item.reservationRideStartTime.isSameDay(DateTime.now())) {
            val today = context.getString(R.string.default_today)
            val timeString = item.reservationRideStartTime.toString(context.getString(R.string.FT_Date_Format_2))
            SpannableString("$today $timeString").apply {
                color(context, R.color.blue_300, today)
                bold(today)
                color(context, R.color.grey_900, timeString)
            }
        } else {
            // Only this branch sets a plain text colour; the same-day text gets its colours from
            // spans.
            binding.dateTimeText.setTextColor(ContextCompat.getColor(context, R.color.grey_900))
            dateTimeLocalizeFormatter.getLocalizedString(
                item.reservationRideStartTime,
                context.getString(R.string.FT_Date_Format_1)
            )
        }

        binding.netFareLabel.text = "${context.getString(R.string.Format_Text_Fare)} : "
        binding.netFareLabel.visibility = if (item.showNetFareLabel) View.VISIBLE else View.GONE
        binding.rideFareText.text = item.rideFareText

        // An empty pickup name falls back to the default pickup string, and the destination below
        // follows the same rule.
        binding.pickupNameText.text = if (item.pickUpPoint.safeGetName().isNotEmpty())
            item.pickUpPoint.safeGetName()
        else
            context.getString(R.string.default_pickup_text)

        // Only the first target point is shown; a null or empty list hides both waypoint views.
        if (item.targetPointList.isNullOrEmpty()) {
            binding.waypointIcon.hide()
            binding.waypointNameText.hide()
        } else {
            binding.waypointIcon.show()
            binding.waypointNameText.text = item.targetPointList.first().safeGetName()
            binding.waypointNameText.show()
        }

        binding.destinationNameText.text = if (item.destinationPoint.safeGetName().isNotEmpty())
            item.destinationPoint.safeGetName()
        else
            context.getString(R.string.default_destination_text)

        binding.carTypeBadgeIcon.carTypeBadgeUiModel = item.carTypeBadgeUiModel

        // The listener is set again on each bind, so a tap reports the ride this holder shows now.
        binding.itemLayout.setOnSafeClickListener {
            listener.goDetail(item.rideId)
        }
    }

}
