/*
 * Fills a receipt screen for a finished metered ride from a RideModel passed in the fragment
 * arguments, and reports close taps to the host. onAttach takes the host as listener if it
 * implements MeterReceiptFragment.MeterReceiptListener. onViewCreated then subscribes to close
 * clicks and builds the receipt, since both need the view binding. bindReceipt appends price rows
 * to llReceiptItem and, when the model asks for more info, date, time, duration, distance, vehicle
 * and delivery rows. The click subscription is held in a CompositeDisposable that is released in
 * onDestroy.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.content.Context
import android.os.Bundle
import android.view.View
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.extension.getAppLocale
import app.models.Currency
import app.models.VehicleType
import app.ui.hide
import app.ui.show
import app.ui.toShortDuration
import app.ui.toTollFeeTitleRes
import app.ui.viewBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.jakewharton.rxbinding2.view.clicks
import io.cyvenor.tada.driver.R
import app.ui.binding.ReceiptDialogBinding2
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.toDisplayString
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.math.MathContext
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

class MeterReceiptFragment2 : MeterDriverReceiptFragmentBase(R.layout.receipt_dialog_2) {

    private val binding by viewBinding(ReceiptDialogBinding2::bind)
    private val disposables = CompositeDisposable()
    /**
     * Null when the fragment has no arguments or no such key; bindReceipt treats null like false
     * and shows the close button.
     */
    private val hideBottomButton by lazy {
        arguments?.getBoolean("_MeterReceiptFragment/HIDE_BOTTOM_BTN")
    }

    /**
     * Read once, on first access; if it is null, bindReceipt adds no receipt rows and only sets
     * the close button's visibility.
     */
    private val ride by lazy {
        arguments?.getParcelable<RideModel>("_MeterReceiptFragment/RIDE")
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Stays null when the host does not implement the interface, so close taps then do nothing.
     */
    private var listener: MeterReceiptFragment.MeterReceiptListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host without the interface is not an error that stops the fragment; it is only logged.
        if (context is MeterReceiptFragment.MeterReceiptListener)
            listener = context
        else
            Timber.e(Exception("$context must implement OnFragmentInteractionListener"))
    }

    override fun onDestroy() {
        // Ends the close-click subscription made in observeCloseClicks, before the fragment itself
        // is torn down.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeCloseClicks()
        bindReceipt()
    }

    private fun observeCloseClicks() {
        // Each tap forwards to the listener if one is attached; errors from the click stream are
        // only logged.
        binding.btnClose.clicks()
            .subscribe(
                {
                    listener?.closedClicked()
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    private fun bindReceipt() {
        // Only an explicit true hides the button; false or a missing argument shows it.
        if (hideBottomButton == true) {
            binding.btnClose.hide()
        } else {
            binding.btnClose.show()
        }

        ride?.let { model ->
            val rideCurrency = model.currency ?: Currency.SGD
            binding.llReceiptItem.addReceiptItem(
                label = getString(R.string.receipt_total_amount_format),
                amount = priceFormatter.applyPriceFormat(model.totalPrice, rideCurrency).toString(),
                labelSize = 40f
            )
            // Separates the total from the breakdown rows that follow.
            binding.llReceiptItem.addDivider()
            // Singapore rides get the metre fare label; every other region, including unknown
            // codes, gets the ride price label.
            val rideFeeTitle = if (RegionConfiguration.fromCode(model.region) == RegionConfiguration.SINGAPORE) {
                getString(R.string.receipt_metre_fare)
            } else {
                getString(R.string.receipt_ride_price)
            }
            binding.llReceiptItem.addReceiptItem(
                label = rideFeeTitle,
                amount = priceFormatter.applyCurrencyFormat(model.ridePrice, rideCurrency),
                labelSize = 24f
            )
            // Toll, ETC, discount and application fee rows appear only when their amount is above
            // zero, so zero or negative values leave no row.
            if (model.tollFee > 0) {
                binding.llReceiptItem.addReceiptItem(
                    label = getString(RegionConfiguration.fromCode(model.region).toTollFeeTitleRes()),
                    amount = priceFormatter.applyCurrencyFormat(model.tollFee, rideCurrency),
                    labelSize = 24f
                )
            }

            if (model.etcFee > 0) {
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.ride_estimation_etc_fee_label),
                    amount = priceFormatter.applyCurrencyFormat(model.etcFee, rideCurrency),
                    labelSize = 24f
                )
            }

            // Discount is nullable, so null is skipped as well as zero.
            model.discount?.takeIf { it > 0 }?.let { discount ->
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.receipt_pickup_fee_discount),
                    amount = priceFormatter.applyCurrencyFormat(discount, rideCurrency),
                    labelSize = 24f
                )
            }

            model.driverApplicationFee.takeIf { it > 0 }?.let { driverApplicationFee ->
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.receipt_driver_application_fee),
                    amount = priceFormatter.applyCurrencyFormat(driverApplicationFee, rideCurrency),
                    labelSize = 24f
                )
            }

            // All detail rows below are skipped unless showMoreReceiptInfo is true. The distance
            // row uses the map-matched km when it is positive, else the raw km, and shows it to
            // two significant digits: 5.67 gives "5.7 km", and 123.4 gives "120 km".
            if (model.showMoreReceiptInfo()) {

                binding.llReceiptItem.addDivider()
                // Uses the drop-off time when present, else the pickup time, converted to the
                // device's default zone for the date and time rows.
                val endTs = model.dropOffTime.let {
                    DateTime.parse(it ?: model.pickUpTime).withZone(DateTimeZone.getDefault())
                }
                // Without a drop-off time this is pickup minus pickup, which is 0 ms.
                val timeDiff =
                    DateTime.parse(model.dropOffTime ?: model.pickUpTime).millis - DateTime.parse(model.pickUpTime).millis
                binding.root.context.getAppLocale()
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.receipt_ride_date),
                    amount = dateTimeLocalizeFormatter.getLocalizedString(endTs, "yyyy.MM.dd"),
                    labelSize = 24f
                )
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.receipt_ride_time),
                    amount = dateTimeLocalizeFormatter.getLocalizedString(endTs, "a hh:mm"),
                    labelSize = 24f
                )
                // The duration row is left out when its short text is "00:00".
                timeDiff.toShortDuration().takeIf { it != "00:00" }?.let {
                    binding.llReceiptItem.addReceiptItem(
                        label = getString(R.string.receipt_duration_of_ride),
                        amount = it,
                        labelSize = 24f
                    )
                }
                // Prefer the map-matched distance, fall back to the raw ride distance
                ((model.mapMatchedDistanceKm?.takeIf { it > 0 }) ?: model.rideDistanceKm)?.takeIf { it > 0 }?.let { rideDistance ->
                    binding.llReceiptItem.addReceiptItem(
                        label = getString(R.string.receipt_dist_of_ride),
                        amount = "${
                            BigDecimal(rideDistance.toString(), MathContext(2)).toPlainString()
                        } km",
                        labelSize = 24f
                    )
                }

                // A null carType is looked up as 0. With no context the row is still added, but
                // with an empty amount.
                val vehicleTypeLabel = context?.let {
                    VehicleType.fromValueWithDefault(model.carType ?: 0).toDisplayString(model.region, it)
                }

                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.receipt_vehicle_type),
                    amount = vehicleTypeLabel ?: "",
                    labelSize = 24f
                )
                // Only delivery payments get the product-type row, which shows the enum constant's
                // name as it stands.
                if (model.payment == PaymentMethods.DELIVERY) {
                    val productType = model.productType

                    binding.llReceiptItem.addReceiptItem(
                        label = getString(R.string.receipt_delivery_type),
                        amount = productType.name,
                        labelSize = 24f
                    )
                }
            }
        }
    }
}
