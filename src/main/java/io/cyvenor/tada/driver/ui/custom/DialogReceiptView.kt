/*
 * Renders a fare receipt as a total line plus a list of label and amount rows, rebuilt from
 * scratch each time a ReceiptModel is assigned. The receipt setter splits the model into a ride
 * and a price formatter and writes the total. It then appends rows through addFareRow in a fixed
 * order: base fare, additional fares, options, discount, service fee, cancellation fee,
 * reservation fee and driver application fee. Rows are added only by the setter, so their order on
 * screen is the order of these calls.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.messageview.FareView
import app.messageview.ReceiptModel
import app.models.Currency
import app.ui.binding.FareReceiptDialogBinding
import app.ui.getAdditionalOptionText
import app.ui.getTypeTextString
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFareType

class DialogReceiptView : ConstraintLayout {

    private val binding: FareReceiptDialogBinding by lazy { inflateBinding(this) }

    companion object {
        private fun inflateBinding(view: DialogReceiptView): FareReceiptDialogBinding {
            val inflater = LayoutInflater.from(view.context)
            return FareReceiptDialogBinding.inflate(inflater, view, true)
        }
    }

    var receipt: ReceiptModel? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves the previous total and rows on screen.
            value ?: return
            val (ride, priceFormatter) = value

            // Cleared before any row is added, so re-assigning a receipt replaces the rows instead
            // of appending to them.
            binding.dialogFareListLayout.removeAllViews()

            // The total is the net price for cash rides and the regional order price for every
            // other payment method. A ride without a currency is formatted as SGD.
            val orderAmount = if (ride.payment == PaymentMethods.CASH) ride.netPrice else ride.orderPriceByRegion
            val currency = ride.currency ?: Currency.SGD
            binding.totalText.text = priceFormatter.applyPriceFormat(orderAmount, currency)

            val fareItemLabel = context.getString(R.string.label_driver_fee_breakdown_base_fare)
            addFareRow(fareItemLabel, priceFormatter.applyCurrencyFormat(ride.ridePrice, currency))

            // additional fees
            ride.additionalFares
                ?.filter { it.price > 0 }
                ?.filter { it.appVisible != false } // remove hidden additional fares
                ?.forEach { fare ->
                    val fareType = AdditionalFareType.fromValue(fare.type)
                    // Only fares with a positive price whose appVisible is true or null reach this
                    // point.
                    val message = fareType.getTypeTextString(context, ride.regionModel, true)
                    val price = priceFormatter.applyCurrencyFormat(fare.price, currency)
                    addFareRow(message, price)
                }

            // additional options
            ride.options?.forEach { option ->
                if (option.price < 0) {
                    // Options with a negative price get no row; the remaining options and the
                    // discount and fee rows are still added.
                    return@forEach
                }
                val message = option.getAdditionalOptionText(context, ride)
                val price = priceFormatter.applyCurrencyFormat(option.price, currency)
                // Zero-price options still get a row, since only negative prices are skipped.
                addFareRow(message, price)
            }

            // add discount row
            var discount: Number? = ride.discount?.takeIf { it.toDouble() > 0 }
            // The discount row appears only for cash rides with a discount above zero. It is shown
            // negated, so a discount of 3 is formatted from -3.0.
            if (ride.payment != PaymentMethods.CASH) {
                discount = null
            }
            discount?.also {
                val message = context.getString(R.string.label_reduced_taxi_fare_item_discount)
                val price = priceFormatter.applyCurrencyFormat(0 - it.toDouble(), currency)
                addFareRow(message, price)
            }

            // add Imposed System Service Fee added row
            var systemServiceFee: Number? = ride.imposedRiderSystemFee?.takeIf { it.toDouble() > 0 }
            // Unlike the discount and cancellation fee, the service fee row is added for every
            // payment method.
            systemServiceFee?.also {
                val message = context.getString(R.string.service_fee_matcha_deliver)
                val price = priceFormatter.applyCurrencyFormat(it.toDouble(), currency)
                addFareRow(message, price)
            }

            // add Rider Cancellation Fee added row
            var cancellationFee: Number? = ride.riderCancellationFee?.takeIf { it.toDouble() > 0 }
            // Like the discount, the cancellation fee is listed only for cash rides.
            if (ride.payment != PaymentMethods.CASH) {
                cancellationFee = null
            }
            cancellationFee?.also {
                val message = context.getString(R.string.cancellation_fee)
                val price = priceFormatter.applyCurrencyFormat(it.toDouble(), currency)
                addFareRow(message, price)
            }

            // add Reservation Fee added row
            var reservationFee: Number? = ride.reservationFee?.takeIf { it.toDouble() > 0 }
            reservationFee?.also {
                val message = context.getString(R.string.setting_address_book_edit_delete)
                val price = priceFormatter.applyCurrencyFormat(it.toDouble(), currency)
                addFareRow(message, price)
            }

            // add Driver Application Fee deducted row
            var driverFee: Number? = ride.driverApplicationFee?.takeIf { it.toDouble() > 0 }
            driverFee?.also {
                val message = context.getString(R.string.setting_driver_fee_code)
                // Negated as a deduction, so a fee of 1.5 is formatted as -1.5.
                val price = priceFormatter.applyCurrencyFormat(0 - it.toDouble(), currency)
                addFareRow(message, price)
            }

            binding.dialogFareListLayout.requestLayout()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call creates a new FareView and appends it after the existing rows. Nothing here
     * removes rows; only the setter's removeAllViews does that.
     */
    private fun addFareRow(label: String, fare: String) {
        val fareView = FareView(context).apply {
            this.label = label
            this.fare = fare
        }
        binding.dialogFareListLayout.addView(fareView)
    }

}
