/*
 * Fills one ride history row from a RideModel. bind sets the amount, cancel marker, time range,
 * pickup label, payment text, ride type label and review icon, then installs the click handler.
 * The pickup and payment texts depend on the ride's RideHistoryType and are chosen by two
 * when-expressions. RecyclerView reuses holders, so every text and visibility is set on each bind;
 * none is set only when a value exists.
 */
package ride.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.ViewExtensions
import app.ui.applyBold
import app.ui.getRideTypeIconLabelText
import app.ui.toString
import app.ui.binding.RideHistoryItemBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideHistoryType
import io.cyvenor.tada.driver.model.response.DashType
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.safeGetName

class RideViewHolder(
    val priceFormatter: PriceFormatter,
    val context: Context,
    val binding: RideHistoryItemBinding,
    val listener: RideAdapter.RideClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    private fun applyPriceBold(sequence: CharSequence): CharSequence {
        return sequence.applyBold()
    }

    fun bind(ride: RideModel) {
        // Set amount text
        val currency = ride.currency ?: Currency.SGD
        // A ride without a currency is formatted as SGD, and the formatter's callback output is
        // bolded through applyPriceBold.
        binding.amountText.text = priceFormatter
            .applyPriceFormat(ride.driverEarning, currency) { applyPriceBold(it) }

        // Set cancel text visibility
        binding.canceledText.visibility = if (arrayOf(
                RideStatus.USER_CANCELED.value,
                RideStatus.DRIVER_CANCELED.value,
                RideStatus.COMPANY_CANCELED.value,
                RideStatus.ACCIDENT_CANCELED.value
            ).contains(ride.rideStatus)) {
            // The marker is visible only when rideStatus equals one of the four cancellation
            // status values; any other value hides it.
            View.VISIBLE
        } else View.GONE

        // Set start to end time
        binding.timeText.text = ride.startToEndTime(DashType.WAVE_DASH)

        // Set pickup text
        binding.pickUpText.text = getPickUpLabel(ride)

        // Set payment text
        binding.paymentMethodText.text = getPaymentText(ride)

        binding.rideTypeIconLabel.text = ride.getRideTypeIconLabelText(context)

        // needToShowReviewIcon can yield null; only an explicit true shows the icon.
        binding.unreviewImage.visibility = if (ride.needToShowReviewIcon() == true) View.VISIBLE else View.GONE

        // The listener is registered again on each bind, so a tap reports the ride currently
        // bound, not one from an earlier use of this holder.
        ViewExtensions.setOnSafeClickListener(binding.root) { view -> notifyRideClicked(this, ride, view) }
    }

    /**
     * Covers every RideHistoryType. Only app orders show the pickup place name; the other types
     * show a fixed string resource.
     */
    private fun getPickUpLabel(ride: RideModel) = when (ride.rideHistoryType) {
        RideHistoryType.KhStreetHailingHistory -> context.getString(R.string.ride_street_hailing)
        RideHistoryType.SgQrPayHistory -> context.getString(R.string.ride_qr_pay)
        RideHistoryType.DeliveryHistory -> context.getString(R.string.words_delivery)
        RideHistoryType.CancellationRewardHistory -> context.getString(R.string.ride_list_item_cancel_reward_title)
        RideHistoryType.AppOrderHistory -> ride.pickUp.safeGetName()
    }

    private fun getPaymentText(ride: RideModel) = when (ride.rideHistoryType) {
        // Delivery rows get an empty string, which also clears text left over from a reused row.
        RideHistoryType.DeliveryHistory -> ""
        else -> ride.payment.toString(context)
    }

    private fun notifyRideClicked(holder: RideViewHolder, model: RideModel, view: View) {
        holder.listener.onClick(model)
    }
}
