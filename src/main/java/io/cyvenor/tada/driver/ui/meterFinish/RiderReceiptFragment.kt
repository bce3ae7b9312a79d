/*
 * Builds the driver-side receipt page as a column of label and amount rows from the ride in its
 * arguments, and passes close and share taps to a host that implements MeterReceiptListener.
 * onAttach stores the host as the listener. onViewCreated then subscribes the two buttons' click
 * streams into a CompositeDisposable, which onDestroy releases, and fills the rows. The rows come
 * in a fixed order: net price, fare, optional fees and discount, then date, time, duration,
 * distance and vehicle type.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.content.Context
import android.os.Bundle
import android.view.View
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.extension.toLocalizedString
import app.models.Currency
import app.models.VehicleType
import app.ui.hide
import app.ui.show
import app.ui.toShortDuration
import app.ui.toTollFeeTitleRes
import app.ui.viewBinding
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.ReceiptDialogBinding3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.toDisplayString
import io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragment.MeterReceiptListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.math.MathContext
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

class RiderReceiptFragment : MeterRiderReceiptFragmentBase() {

    /**
     * Null without arguments, and the == true test below treats that as false.
     */
    private val hideBottomBtn by lazy { arguments?.getBoolean(MeterReceiptFragment.EXTRA_HIDE_BOTTOM_BTN) }
    private val ride by lazy { arguments?.getParcelable<RideModel>(MeterReceiptFragment.EXTRA_RIDE) }
    private val binding by viewBinding(ReceiptDialogBinding3::bind)
    private val disposables = CompositeDisposable()
    /**
     * Stays null when the host lacks the interface, so taps on close and share then do nothing.
     */
    private var listener: MeterReceiptListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MeterReceiptListener) {
            listener = context
        } else {
            // Only logs the error, so attaching goes on without a listener.
            Timber.e(Exception("${context.toString()} must implement OnFragmentInteractionListener"))
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        bindReceiptItems()
    }

    private fun bindClickListeners() {
        // Stream errors are logged and end that button's subscription.
        binding.btnClose.clicks().subscribe({ listener?.closedClicked() }, { Timber.e(it) }).addTo(disposables)
        binding.btnShare.clicks().subscribe({ listener?.shareClicked() }, { Timber.e(it) }).addTo(disposables)
    }

    /**
     * Both formatters must be injected before the view is created, because an unset lateinit field
     * throws on first access in bindReceiptItems.
     */
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    @Inject
    lateinit var priceFormatter: PriceFormatter


    private fun bindReceiptItems() {
        binding.apply {
            // A true flag hides both buttons, while false or a missing flag shows them.
            val showActionBar = hideBottomBtn == true
            if(showActionBar){
                arrayOf(btnClose, btnShare).hide()
            }else{
                arrayOf(btnClose, btnShare).show()
            }

            // Without a ride, the button visibility is still set but no rows are added.
            val ride = this@RiderReceiptFragment.ride ?: return

            val currency = ride.currency ?: Currency.SGD

            // This headline row uses applyPriceFormat at label size 40, and every later row uses
            // applyCurrencyFormat at size 24.
            llReceiptItem.addReceiptItem(getString(R.string.driver_net_price), amount = priceFormatter.applyPriceFormat(ride.netPrice, currency).toString(), labelSize = 40f)
            llReceiptItem.addDivider()

            // Only the Singapore region gets the cab fee title, and any other or unrecognised
            // region gets meter fee.
            val title = if(RegionConfiguration.fromCode(ride.region) == RegionConfiguration.SINGAPORE)  getString(R.string.cab_fee) else getString(R.string.meter_fee)
            val meter = priceFormatter.applyCurrencyFormat(ride.ridePrice, currency)
            llReceiptItem.addReceiptItem(title, amount = meter, labelSize = 24f)

            // Each extra fee gets a row only when it is above zero.
            if (ride.tollFee > 0)
                llReceiptItem.addReceiptItem(getString(ride.regionModel.toTollFeeTitleRes()), amount = priceFormatter.applyCurrencyFormat(ride.tollFee, currency), labelSize = 24f)

            if (ride.etcFee > 0)
                llReceiptItem.addReceiptItem(getString(R.string.etc_fee), amount = priceFormatter.applyCurrencyFormat(ride.etcFee, currency), labelSize = 24f)

            if (ride.riderApplicationFee > 0)
                llReceiptItem.addReceiptItem(getString(R.string.riderApplicationFee), amount = priceFormatter.applyCurrencyFormat(ride.riderApplicationFee, currency), labelSize = 24f)

            // A positive discount is shown negated, so 3 shows as the formatted value of -3, and a
            // null or zero discount gives no row.
            ride.discount?.takeIf { it > 0 }?.let { discount ->
                llReceiptItem.addReceiptItem(getString(R.string.covered_by_tada), amount = priceFormatter.applyCurrencyFormat(-discount, currency), labelSize = 24f)
            }

            llReceiptItem.addDivider()

            // With no drop-off time the pickup time is used, so the duration below comes out as 0
            // ms, and an unparseable string makes DateTime.parse throw.
            val endTime = DateTime.parse(ride.dropOffTime ?: ride.pickUpTime).withZone(DateTimeZone.getDefault())
            // For example, a pickup at 10:00 and a drop-off at 10:25 give 1,500,000 ms.
            val totalMillisecond = DateTime.parse(ride.dropOffTime ?: ride.pickUpTime).millis - DateTime.parse(ride.pickUpTime).millis
            llReceiptItem.addReceiptItem(getString(R.string.date), amount = dateTimeLocalizeFormatter.getLocalizedString(endTime, "yyyy.MM.dd"), labelSize = 24f)
            llReceiptItem.addReceiptItem(getString(R.string.time), amount = endTime.toLocalizedString(dateTimeLocalizeFormatter, "a HH:mm"), labelSize = 24f)

            //duration
            var duration : String? = totalMillisecond.toShortDuration()
            // A "00:00" result, as from a 0 ms span, drops the driving time row.
            duration = if(duration =="00:00") null else duration
            duration?.let {
                llReceiptItem.addReceiptItem(getString(R.string.driving_time), amount = it, labelSize = 24f)
            }

            //km
            // Map-matched distance first, the ride distance when it is not positive.
            val distanceKm : Double? = ride.mapMatchedDistanceKm.takeIf { it > 0 }
                    ?: ride.rideDistanceKm.takeIf { it > 0 }
            // MathContext(2) keeps two significant digits, rounding half up: 3.456 shows "3.5 km",
            // 12.34 shows "12 km", and toPlainString turns 123.4 into "120 km" instead of 1.2E+2.
            distanceKm?.let {
                llReceiptItem.addReceiptItem(getString(R.string.driving_distance), amount = "${BigDecimal(it.toString(), MathContext(2)).toPlainString()} km", labelSize = 24f)
            }
            // A null car type is passed on as 0, and the amount is empty when the fragment has no
            // context.
            llReceiptItem.addReceiptItem(getString(R.string.vehicle_type), amount = context?.run {
                VehicleType.fromValueWithDefault(ride.carType ?: 0).toDisplayString(ride.region, this)
            } ?: "", labelSize = 24f)

        }
    }
}
