/*
 * Shows the details of one past ride to a driver: the fare and fee breakdown, the status badge,
 * the action buttons and any issue ticket tied to the ride. A RideModel reaches the screen through
 * the intent built by createIntent. onCreate sets the layout, closes the screen if that model is
 * missing, and wires the buttons and the view-model observers. onResume then asks the view model
 * to fetch the ride and its issue ticket. The fetched ride arrives through an observer in
 * bindRide, and the ticket arrives in showIssueTicket. For some regions, bindRide hands the ride
 * back to the view model to load receipt details.
 */
package io.cyvenor.tada.driver.ui.history

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bank.display.PreferenceStore
import app.bank.display.showToast
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.extension.toLocalizedString
import app.messageview.ReceiptModel
import app.models.CarBrand
import app.models.Currency
import app.models.Region
import app.ui.applyBold
import app.ui.binding.ReceiptDialogBinding
import app.ui.binding.RideDetailBinding
import app.ui.bold
import app.ui.close
import app.ui.fromCode
import app.ui.getBrandType
import app.ui.getCarTypeString
import app.ui.getLocale
import app.ui.getRideDistanceStringWithDistanceLabel
import app.ui.getRideTypeIconLabelText
import app.ui.getString
import app.ui.hide
import app.ui.isStreetHailing
import app.ui.navigateToSupport
import app.ui.setOnSafeClickListener
import app.ui.setResourceTextColor
import app.ui.show
import app.ui.toString
import app.ui.toTollFeeTitleRes
import app.util2.isNotNullNorEmpty
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.TicketStatus
import io.cyvenor.tada.driver.model.response.RideHistoryType
import io.cyvenor.tada.driver.model.response.DashType
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Hilt injects the three lateinit fields below when the activity is created, so they must not be
 * read before onCreate. The view model is scoped to this activity by viewModels().
 */
@AndroidEntryPoint
class HistoryDetailActivity : HiltHistoryDetailActivity() {
    internal val viewModel: HistoryDetailViewModel by viewModels()
    
    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    @Inject
    lateinit var preference: PreferenceStore
    
    /**
     * The binding is not synchronized (LazyThreadSafetyMode.NONE), so it must only be touched from
     * the main thread. onCreate forces it first through setContentView, before anything else reads
     * it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        RideDetailBinding.inflate(layoutInflater)
    }

    internal val historyInfoView by lazy {
        binding.historyInfoView
    }

    private val issueTicketView by lazy {
        binding.vgIssueTicket
    }

    /**
     * The popup fills the whole screen (MATCH_PARENT both ways) and shows the receipt dialog
     * layout. popupBinding is declared below it but is lazy too, so it is inflated on the first
     * access to popupWindow.
     */
    private val popupWindow by lazy {
        PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private val popupBinding by lazy {
        ReceiptDialogBinding.inflate(
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    /**
     * Reads the ride under the same key that createIntent writes. The result is null if the
     * activity was started without that extra, and onCreate finishes in that case.
     */
    private val ride by lazy {
        intent.getParcelableExtra<RideModel>("$TAG/EXTRA_RIDE_DETAIL")
    }
    
    companion object {
        const val TAG = "_HistoryDetail"

        /**
         * Builds the only intent shape this screen understands. The ride is stored under a key
         * derived from TAG, and the model's string form is logged at info level.
         */
        fun createIntent(context: Context, rideModel: RideModel): Intent {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            Logger.i("HistoryDetailActivity: intent ride: $rideModel")
            intent.putExtra("$TAG/EXTRA_RIDE_DETAIL", rideModel)
            return intent
        }
    }

    /**
     * A reward takes precedence over a fee. If driverCancellationReward is above zero, the reward
     * message is used and only the formatted reward part is bolded. Otherwise a positive
     * driverCancellationFee gives the fee message. If neither is positive, a plain guide title is
     * used. The currency falls back to KHR here, while bindRide falls back to SGD.
     */
    private fun buildCancellationDescription(ride: RideModel): SpannableString {
        val currency = ride.currency ?: Currency.KHR
        val reward = ride.driverCancellationReward.toDouble()
        return if (reward > 0) {
            val content = getString(
                R.string.trans_config_driver_cancel_reward_guide,
                priceFormatter.applyPriceFormat(reward, currency)
            )
            SpannableString(getString(R.string.support_chat_cancel_reward_message_text, content))
                .bold(content)
        } else {
            val fee = ride.driverCancellationFee.toDouble()
            if (fee > 0) {
                val content = getString(
                    R.string.driver_cancel_with_fine_message_helper,
                    priceFormatter.applyPriceFormat(fee, currency)
                )
                SpannableString(getString(R.string.support_chat_cancel_cancellation_fee_message_text, content))
                    .bold(content)
            } else {
                SpannableString(getString(R.string.rider_details_cancellation_fee_guide_title))
            }
        }
    }

    /**
     * Returns the text shown beside a cancelled status badge. Reserved rides get one of two
     * messages. Base rides get an elapsed time. Any other ride type, or missing timestamps, give
     * an empty string.
     */
    private fun formatCancelTime(ride: RideModel): String {
        return when (ride.rideType) {
            RideType.RESERVED_RIDE -> {
                if (ride.dropOffTime.isNullOrBlank()) return ""
                val dropOffTime = DateTime
                    .parse(ride.dropOffTime)
                    .withZone(DateTimeZone.getDefault()) ?: return ""
                // The gap runs from the drop-off timestamp to the reservation start. Example: a
                // start at 10:00 and a drop-off time of 09:45 give 900000 ms, so the first message
                // is chosen. A drop-off at 09:00 gives 3600000 ms, so the second one is chosen.
                val diffTime = ride.reservationRideStartTime.minus(dropOffTime.millis).millis
                // 30 minutes
                if (diffTime < 1800000L) {
                    getString(R.string.rider_details_reservation_cancelled_3min)
                } else {
                    getString(R.string.rider_details_reservation_cancelled_over3min)
                }
            }
            RideType.BASE_RIDE -> {
                val statusList = listOf(
                    RideStatus.DRIVER_CANCELED,
                    RideStatus.USER_CANCELED,
                    RideStatus.ACCIDENT_CANCELED
                )
                // The elapsed time is only computed for the three cancelled statuses, and only
                // when both timestamps are present. Otherwise DateTime.parse would receive a blank
                // string.
                if (statusList.contains(ride.rideStatusEnum)
                    && !ride.pickUpArrivedTime.isNullOrBlank()
                    && !ride.dropOffTime.isNullOrBlank()) {

                    val decimalFormat = DecimalFormat("00")
                    val pickUpTime = DateTime.parse(ride.pickUpArrivedTime)
                        .withZone(DateTimeZone.getDefault()).millis

                    val dropOffTime = DateTime.parse(ride.dropOffTime)
                        .withZone(DateTimeZone.getDefault()).millis

                    // Hours do not wrap at 24. Example: pickup 10:00:00 and drop-off 11:05:09 give
                    // 3909 s, which prints as 01:05:09. A gap of 90000 s prints as 25:00:00.
                    val diffInSec = (dropOffTime - pickUpTime) / 1000
                    val second = decimalFormat.format(diffInSec % 60)
                    val minute = decimalFormat.format((diffInSec / 60) % 60)
                    val hour = decimalFormat.format((diffInSec / 60) / 60)

                    "$hour:$minute:$second"
                } else {
                    ""
                }
            }
            else -> ""
        }
    }

    /**
     * The review and call buttons share the same four base conditions. The review button
     * additionally needs the ride not yet rated (a null driverRated counts as not rated) and a
     * non-empty rider UUID, because ReviewActivity is opened with that UUID.
     */
    private fun updateActionButtonVisibility(ride: RideModel) {
        binding.btReview.isVisible = !ride.isStreetHailing() &&
                ride.rideType != RideType.DELIVERY &&
                !ride.isCancelled &&
                ride.isIn3Days &&
                ride.driverRated != true &&
                ride.riderUuid.isNotNullNorEmpty()

        binding.callButton.isVisible = !ride.isStreetHailing() &&
                ride.rideType != RideType.DELIVERY &&
                !ride.isCancelled &&
                ride.isIn3Days
    }

    /**
     * The branch order matters. Street-hail and delivery rides hide the description even when
     * cancelled, and a cancelled ride shows the cancellation text even inside the 3-day window.
     */
    private fun updateDescriptionText(ride: RideModel) {
        when {
            ride.isStreetHailing() || ride.rideType == RideType.DELIVERY -> binding.descText.hide()
            ride.isCancelled -> {
                binding.descText.text = buildCancellationDescription(ride)
                binding.descText.show()
            }
            ride.isIn3Days -> {
                binding.descText.text = getString(R.string.driver_app_get_tada_about_safety_live)
                binding.descText.show()
            }
            else -> binding.descText.hide()
        }
    }

    /**
     * Clones the current constraints of the info view's root, removes only the horizontal anchors
     * of the total fare text, and applies the result back. The root must therefore be a
     * ConstraintLayout.
     */
    private fun resetTotalFareConstraints() {
        ConstraintSet().apply {
            clone(historyInfoView.root)
            clear(R.id.total_fair_price_style_text, ConstraintSet.START)
            clear(R.id.total_fair_price_style_text, ConstraintSet.END)
            applyTo(historyInfoView.root)
        }
    }

    private fun setupClickListeners() {
        // With no ride in the intent, no listeners are set. Each click handler captures this
        // non-null ride rather than re-reading the lazy property.
        val currentRide = ride ?: return
        
        showActionBar()
        
        binding.callButton.setOnSafeClickListener { onCallClicked(currentRide) }
        binding.btReview.setOnSafeClickListener { onReviewClicked(currentRide) }
        binding.btReport.setOnSafeClickListener { onReportClicked() }
    }

    /**
     * Regions flagged with useHistoryCompanyPhone call a support number instead of the rider.
     * Other regions ask the view model for the rider's phone using the ride.
     */
    private fun onCallClicked(ride: RideModel) {
        val region = RegionConfiguration.fromCode(ride.region)
        if (region?.useHistoryCompanyPhone == true) {
            val regionModel = viewModel.getRegionModel()
            // Taxi drivers use the taxi support number, and every other driver type uses the other
            // support number from the region meta data.
            val phoneNumber = when (preference.driverType) {
                DriverType.Taxi -> regionModel?.meta?.taxi_cs_phone
                else -> regionModel?.meta?.ph_cs_phone
            }

            // Only the text before the first slash is dialled, so a stored value of 111/222 dials
            // 111. When the meta number is missing, a company phone string resolved in the
            // region's locale is used instead.
            callPhone(
                phoneNumber?.split("/")?.firstOrNull()
                    ?: getString(region.code.getLocale(), R.string.meta_company_phone)
            )
        } else {
            viewModel.getRiderPhone(ride)
        }
    }

    /**
     * createIntent may return null, and then nothing is started.
     */
    private fun onReviewClicked(ride: RideModel) {
        ReviewActivity.createIntent(
            this,
            ReviewSource.HISTORY,
            ride.id,
            ride.riderUuid
        )?.run { startActivity(this) }
    }

    /**
     * Only the two brands listed here lead to an action: one goes through the view model, the
     * other starts the support intent directly.
     */
    private fun onReportClicked() {
        when (getBrandType()) {
            CarBrand.Tada -> {
                viewModel.sendToHelpCenter()
            }
            CarBrand.Coop -> {
                navigateToSupport().let(::startActivity)
            }
        }
    }

    /**
     * Fills the ride info section from one ride. It can run again every time a fetched ride
     * arrives, so it starts by hiding the root and then sets the visibility of most rows
     * explicitly rather than relying on earlier state.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun bindRide(ride: RideModel) {
        val region = Region.fromCode(ride.regionModel?.code)
        val isColorado = region == Region.COLORADO

        historyInfoView.root.hide()

        val currency = ride.currency ?: Currency.SGD
        
        historyInfoView.riderSystemFeeTitle.text = context.getString(R.string.rider_details_fees_system_fee_title)
        resetTotalFareConstraints()
        
        historyInfoView.totalFareDetailButton.setOnSafeClickListener {
            popupBinding.totalFareReceiptView.receipt = ReceiptModel(ride, priceFormatter)
            showPopup(popupBinding)
        }
        
        // The visible number is the short id, but the copy button below copies the full ride id.
        historyInfoView.rentalNumberText.text = "#${ride.shortId}"
        
        historyInfoView.rentalNumberCopyButton.setOnSafeClickListener {
            val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("rideId", ride.id)
            clipboard.setPrimaryClip(clip)
            context.showToast(context.getString(R.string.rider_details_rental_id_copied))
        }
        
        historyInfoView.carTypeText.text = ride.getCarTypeString(this)
        
        // This reduces to: shown outside Cambodia, and inside Cambodia only for rides where
        // isNaRide is true.
        historyInfoView.distanceText.isVisible =
            ride.regionModel != RegionConfiguration.CAMBODIA ||
                    (ride.regionModel == RegionConfiguration.CAMBODIA && ride.isNaRide)
        
        historyInfoView.distanceText.text = ride.getRideDistanceStringWithDistanceLabel(preference.isMetricSystem)
        
        historyInfoView.earnedMoneyText.text = priceFormatter.applyPriceFormat(
            ride.driverEarning,
            currency
        ) { it.applyBold() }
        
        // Each amount row below is shown only when its value is non-zero. A negative balance
        // therefore still shows.
        val balanceAmount = ride.balanceAmount.toDouble()
        if (balanceAmount != 0.0) {
            arrayOf(historyInfoView.creditBalanceTitle, historyInfoView.creditBalanceText).show()
            historyInfoView.creditBalanceText.text = priceFormatter.applyPriceFormat(
                balanceAmount,
                currency
            ) { it.applyBold() }
        } else {
            arrayOf(historyInfoView.creditBalanceTitle, historyInfoView.creditBalanceText).hide()
        }
        
        historyInfoView.tollFeeTitle.text = context.getString(ride.regionModel.toTollFeeTitleRes(true))
        
        val tollFee = ride.tollFee.toDouble()
        if (tollFee != 0.0) {
            arrayOf(historyInfoView.tollFeeTitle, historyInfoView.tollFeeText).show()
            historyInfoView.tollFeeText.text = priceFormatter.applyCurrencyFormat(tollFee, currency)
        } else {
            arrayOf(historyInfoView.tollFeeTitle, historyInfoView.tollFeeText).hide()
        }
        
        val gantryFee = ride.gantryFee.toDouble()
        if (gantryFee != 0.0) {
            historyInfoView.gantryFeeText.text = priceFormatter.applyCurrencyFormat(gantryFee, currency)
            arrayOf(historyInfoView.gantryFeeTitle, historyInfoView.gantryFeeText).show()
        } else {
            arrayOf(historyInfoView.gantryFeeTitle, historyInfoView.gantryFeeText).hide()
        }
        
        val isThailand = ride.regionModel == RegionConfiguration.THAILAND
        
        // Rider system fee and rider cancellation fee rows appear only for cash payments, and are
        // shown negated as deductions: a fee of 2.5 is formatted from -2.5.
        val riderSystemFee = ride.riderSystemFee.toDouble()
        if (riderSystemFee != 0.0 && ride.payment == PaymentMethods.CASH) {
            historyInfoView.riderSystemFeeTitle.text = getString(R.string.rider_details_fees_system_fee_title)
            arrayOf(historyInfoView.riderSystemFeeTitle, historyInfoView.riderSystemFeeText).show()
            historyInfoView.riderSystemFeeText.text = priceFormatter.applyCurrencyFormat(-riderSystemFee, currency)
        } else {
            arrayOf(historyInfoView.riderSystemFeeTitle, historyInfoView.riderSystemFeeText).hide()
        }
        
        val riderCancellationFee = ride.riderCancellationFee.toDouble()
        if (riderCancellationFee != 0.0 && ride.payment == PaymentMethods.CASH) {
            arrayOf(historyInfoView.riderCancellationFeeTitle, historyInfoView.riderCancellationFeeText).show()
            historyInfoView.riderCancellationFeeText.text = priceFormatter.applyCurrencyFormat(-riderCancellationFee, currency)
        } else {
            arrayOf(historyInfoView.riderCancellationFeeTitle, historyInfoView.riderCancellationFeeText).hide()
        }
        
        // Driver penalty and driver system fees are shown negated regardless of payment method.
        val driverPenaltyFee = ride.driverPenaltyFee.toDouble()
        if (driverPenaltyFee != 0.0) {
            arrayOf(historyInfoView.driverPenaltyFeeTitle, historyInfoView.driverPenaltyFeeText).show()
            historyInfoView.driverPenaltyFeeText.text = priceFormatter.applyCurrencyFormat(-driverPenaltyFee, currency)
        } else {
            arrayOf(historyInfoView.driverPenaltyFeeTitle, historyInfoView.driverPenaltyFeeText).hide()
        }
        
        val driverSystemFee = ride.driverSystemFee.toDouble()
        if (driverSystemFee != 0.0) {
            arrayOf(historyInfoView.driverSystemFeeTitle, historyInfoView.driverSystemFeeText).show()
            // The label depends on the region (a system fee label for Thailand, a commission label
            // elsewhere). A tax note is appended in parentheses when driverSystemFeeTax is
            // positive.
            val taxStatement = if (ride.driverSystemFeeTax > 0.0) {
                " (${getString(R.string.rider_details_fees_system_fee_tax_title)})"
            } else {
                ""
            }
            val systemFeeString = getString(if (isThailand) R.string.driver_earning_system_fee else R.string.driver_earning_commission_fee) + taxStatement
            historyInfoView.driverSystemFeeTitle.text = systemFeeString
            historyInfoView.driverSystemFeeText.text = priceFormatter.applyCurrencyFormat(-driverSystemFee, currency)
        } else {
            arrayOf(historyInfoView.driverSystemFeeTitle, historyInfoView.driverSystemFeeText).hide()
        }
        
        // Reimbursement rows start hidden on every bind. Only the app-order and
        // cancellation-reward branch below can show them again.
        historyInfoView.run {
            arrayOf(reimbursementAlert, reimbursementTitle, reimbursementPriceText).hide()
        }

        updateActionButtonVisibility(ride)
        updateDescriptionText(ride)

        binding.rideTypeIconLabel.text = ride.getRideTypeIconLabelText(context)

        val views = arrayOf(binding.rideFinishStatusText, binding.assignToCancelTime)
        // This compares the raw rideStatus against each enum's value. Finished and
        // company-cancelled rides show the badge without a time. The three other cancellations
        // also show the text from formatCancelTime, which can be empty. Any other status hides
        // both.
        when (ride.rideStatus) {
            RideStatus.FINISHED.value -> {
                binding.rideFinishStatusText.setBackgroundResource(R.drawable.bg_finished_driverdetails)
                binding.rideFinishStatusText.text = getString(R.string.rider_details_receipt_finished)
                binding.rideFinishStatusText.visibility = View.VISIBLE
                binding.assignToCancelTime.visibility = View.GONE
            }
            RideStatus.DRIVER_CANCELED.value -> {
                binding.rideFinishStatusText.setBackgroundResource(R.drawable.bg_canceled_driverdetails)
                binding.rideFinishStatusText.text = getString(R.string.ride_status_driver_canceled)
                binding.assignToCancelTime.text = formatCancelTime(ride)
                views.show()
            }
            RideStatus.ACCIDENT_CANCELED.value -> {
                binding.rideFinishStatusText.setBackgroundResource(R.drawable.bg_canceled_driverdetails)
                binding.rideFinishStatusText.text = getString(R.string.ride_status_accident_canceled)
                binding.assignToCancelTime.text = formatCancelTime(ride)
                views.show()
            }
            RideStatus.USER_CANCELED.value -> {
                binding.rideFinishStatusText.setBackgroundResource(R.drawable.bg_canceled_driverdetails)
                binding.rideFinishStatusText.text = getString(R.string.ride_status_user_canceled)
                binding.assignToCancelTime.text = formatCancelTime(ride)
                views.show()
            }
            RideStatus.COMPANY_CANCELED.value -> {
                binding.rideFinishStatusText.setBackgroundResource(R.drawable.bg_canceled_driverdetails)
                binding.rideFinishStatusText.text = getString(R.string.rider_details_company_canceled)
                binding.rideFinishStatusText.visibility = View.VISIBLE
                binding.assignToCancelTime.visibility = View.GONE
            }
            else -> {
                views.hide()
            }
        }
        
        // When startDate is null, the date text is set to null, which leaves it empty.
        historyInfoView.dateText.text = ride.startDate?.let { dateTimeLocalizeFormatter.getLocalizedString(it, "MM-dd-yyyy") }
        
        historyInfoView.timeText.text = ride.startToEndTime(DashType.WAVE_DASH)

        // Only the listed history types change the fare section. Any other type leaves those rows
        // as they were laid out.
        when(ride.rideHistoryType) {
            RideHistoryType.KhStreetHailingHistory -> {
                historyInfoView.totalFareText.text = priceFormatter.applyCurrencyFormat(ride.orderPriceByRegion, currency)

                historyInfoView.receiptDetailLayout.show()
                historyInfoView.paymentMethodTitle.text = getString(R.string.history_detail_payment_method_title, ride.payment.toString(this))
                historyInfoView.paymentPriceText.text = priceFormatter.applyCurrencyFormat(ride.orderPriceByRegion, currency)
            }
            // QR-pay and delivery histories hide the total fare rows and the receipt details.
            // QR-pay additionally hides the car type.
            RideHistoryType.SgQrPayHistory -> {
                arrayOf(historyInfoView.carTypeText,
                    historyInfoView.totalFareTitle,
                    historyInfoView.totalFareDetailButton,
                    historyInfoView.totalFareText,
                    historyInfoView.view5,
                    historyInfoView.receiptDetailLayout).hide()
            }
            RideHistoryType.DeliveryHistory -> {
                arrayOf(historyInfoView.totalFareTitle,
                    historyInfoView.totalFareDetailButton,
                    historyInfoView.totalFareText,
                    historyInfoView.view5,
                    historyInfoView.receiptDetailLayout).hide()
            }
            RideHistoryType.AppOrderHistory,
            RideHistoryType.CancellationRewardHistory -> {
                // Cash rides show netPrice as the total, and other payments show
                // orderPriceByRegion. The same figure is used for the total fare and for the
                // payment line.
                val paymentPrice = if (ride.payment == PaymentMethods.CASH) ride.netPrice else ride.orderPriceByRegion
                historyInfoView.totalFareText.text = priceFormatter.applyCurrencyFormat(paymentPrice, currency)

                historyInfoView.receiptDetailLayout.show()
                historyInfoView.paymentMethodTitle.text = getString(R.string.history_detail_payment_method_title, ride.payment.toString(this))
                historyInfoView.paymentPriceText.text = priceFormatter.applyCurrencyFormat(paymentPrice, currency)

                // A null discount counts as zero, so the reimbursement rows need a cash payment
                // and a positive discount.
                val discount = ride.discount ?: 0.0
                if (ride.payment == PaymentMethods.CASH && discount > 0.0) {
                    historyInfoView.run {
                        arrayOf(reimbursementAlert, reimbursementTitle, reimbursementPriceText).show()
                    }
                    historyInfoView.reimbursementPriceText.text = discount.let { priceFormatter.applyCurrencyFormat(it, currency) }
                }
            }
        }

        // Colorado rides skip this cancellation layout and keep the normal fare rows.
        if (ride.isCancelled && !isColorado) {
            // A cancelled ride with zero earnings shows only the header part of the section. The
            // early return also skips the receipt-detail check and the region hand-off below.
            if(ride.driverEarning == 0.0) {
                historyInfoView.root.show()
                historyInfoView.receiptInfoGroup.hide()
                return
            }

            historyInfoView.run {
                arrayOf(totalFareTitle,
                    totalFareText,
                    totalFareDetailButton,
                    view5,
                    paymentMethodTitle,
                    paymentPriceText,
                    riderSystemFeeTitle,
                    riderSystemFeeText,
                    driverSystemFeeTitle,
                    driverSystemFeeText).hide()
            }

            // A fee and a reward never both show. With no fee, the reward row appears only if the
            // reward is non-zero. With a fee, the fee row shows it negated.
            if(ride.driverCancellationFee == 0.0) {
                ride.driverCancellationReward.takeIf { reward -> reward != 0.0 }?.let {
                    historyInfoView.run {
                        arrayOf(driverCancellationRewardTitle,
                            driverCancellationRewardAmount).show()
                    }
                    historyInfoView.driverCancellationRewardAmount.text =
                        ride.driverCancellationReward.let { priceFormatter.applyCurrencyFormat(it, currency) }
                }
            } else {
                historyInfoView.run {
                    arrayOf(driverCancellationFeeTitle,
                        driverCancellationFeeAmount).show()
                }
                historyInfoView.driverCancellationFeeAmount.text =
                    ride.driverCancellationFee.let { priceFormatter.applyCurrencyFormat(-it, currency) }
            }
        }

        // This looks only at the first element of the receipt detail pair from the view model, as
        // it stands when this bind runs.
        if (viewModel.receiptDetailList.value.first != null) {
            // 정산내역서가 없을 경우에만 크레딧 결제 금액이 보이도록
            historyInfoView.run {
                arrayOf(
                    receiptInfoGroup,
                    creditBalanceTitle,
                    creditBalanceText,
                ).hide()
                root.show()
            }
        }

        // For Singapore, Vietnam and Colorado, the ride is passed to the view model for receipt
        // details, and this method leaves the root hidden unless an earlier branch already showed
        // it. Other regions show the section right away.
        if (region == Region.SINGAPORE || region == Region.VIETNAM || isColorado) {
            viewModel.setReceiptModel(ride)
        } else {
            historyInfoView.root.show()
        }
    }

    /**
     * The popup is anchored to the parent layout at the bottom with no offset. Because the popup
     * is full screen, it covers the whole window.
     */
    private fun showPopupAtBottom() {
        popupWindow.showAtLocation(binding.parentLayout, Gravity.BOTTOM, 0, 0 )
        popupWindow.isTouchable = true
    }
    
    @SuppressLint("CheckResult")
    private fun showPopup(popupBinding: ReceiptDialogBinding) {
        // When called from the UI thread, as a click handler is, runOnUiThread runs the block
        // immediately, so a failure while showing the popup is caught and logged here instead of
        // crashing.
        try {
            runOnUiThread { showPopupAtBottom() }
        } catch (e: Exception) {
            Logger.e(e)
        }
        // The close listener is set again on every call. Each new listener replaces the previous
        // one, so only one is active.
        popupBinding.closeButton.setOnSafeClickListener {
            popupWindow.close()
        }
    }
    
    @SuppressLint("CheckResult", "StringFormatInvalid")
    fun showIssueTicket(item: IssueTicket?) {
        // A null ticket hides the whole ticket card, which also clears any card from an earlier
        // fetch.
        if (item == null) {
            issueTicketView.root.isVisible = false
            return
        }

        issueTicketView.root.isVisible = true

        // The status gives a pair of color resources: the first is applied as the text color and
        // the second tints the existing background drawable of the status label.
        val (textColor, backgroundColor) = with(TicketStatus) { item.status.statusColorPair() }
        issueTicketView.tvStatus.apply {
            text = with(TicketStatus) { item.status.statusText(context) }
            setResourceTextColor(textColor)
            background.setTint(ContextCompat.getColor(context, backgroundColor))
        }

        // A missing creation date still fills the format string, using an empty date.
        issueTicketView.tvReportDate.text = context.getString(
            R.string.issue_ticket_report_received_date,
            item.createdAt?.toLocalizedString(dateTimeLocalizeFormatter, "yyyy.MM.dd") ?: ""
        )

        // Only the first issue type is shown, through its message string resource. No issue types
        // give empty text.
        issueTicketView.tvReportDetail.text = item.issueTypes.firstOrNull()?.message
            ?.let { context.getString(it) } ?: ""

        issueTicketView.root.setOnSafeClickListener {
            startActivity(IssueTicketDetailActivity.createIntent(this, item.ticketId))
        }

    }

    /**
     * The confirm button has no action of its own, and the dialog can be dismissed by the user.
     */
    private fun showAlertDialog(alert: AlertUiModel) {
        MessageDialog(
            context = this,
            titleDialog = alert.title,
            message = alert.content,
            positiveButtonText = getString(R.string.label_confirm),
            positiveListener = {
                /* Do nothing */
            },
            cancelable = true
        ).show()
    }

    /**
     * Must run once, in onCreate. The LiveData observers are tied to this activity's lifecycle.
     * The successful ride response feeds bindRide, and the issue ticket feeds showIssueTicket.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this@HistoryDetailActivity, ProgressValueObserver(
            suspectNetworkError = false,
            context = this@HistoryDetailActivity,
            views = arrayOf(),
        ))

        viewModel.fetchRideResponse.observe(this, StatusObserver<RideModel>(
            suspectNetworkError = true,
            context = this,
            views = arrayOf(),
            onSuccess = ::bindRide,
        ))

        viewModel.issueTicket.observe(this@HistoryDetailActivity, IssueTicketObserver(
            suspectNetworkError = true,
            context = this@HistoryDetailActivity,
            views = arrayOf(),
            onSuccess = ::showIssueTicket,
        ))

        // Each job below gets the STARTED state and its own coroutine in lifecycleScope, so they
        // run side by side and are cancelled when the activity is destroyed.
        val state = Lifecycle.State.STARTED

        lifecycleScope.launch {
            ProxyPhoneResponseWatcher(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }

        lifecycleScope.launch {
            ProxyPhoneErrorWatcher(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }

        lifecycleScope.launch {
            ProxyPhoneLoadingWatcher(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }

        // Every alert emitted by the view model opens a new confirmation dialog.
        viewModel.alert.observe(this) { showAlertDialog(it) }
        
        lifecycleScope.launch {
            HelpCenterUrlLifecycleJob(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }

        lifecycleScope.launch {
            LocationUiStateLifecycleJob(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }

        lifecycleScope.launch {
            ReceiptDetailListLifecycleJob(this@HistoryDetailActivity, state, this@HistoryDetailActivity).run()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the ride check, so even a screen that finishes at once
        // has inflated its binding.
        setContentView(binding.root)

        val currentRide = ride
        if (currentRide == null) {
            Logger.e("ride is null")
            finish()
            return
        }

        // Listeners are set before the observers, and both only once, after the ride is known to
        // be present.
        setupClickListeners()
        observeViewModel()
    }

    /**
     * The ride and its issue ticket are fetched again on every resume, so returning from review or
     * ticket screens rebinds fresh data through the observers.
     */
    override fun onResume() {
        super.onResume()

        val ride = ride ?: return

        viewModel.fetchRide(ride.id)
        viewModel.fetchIssueTicket(ride.id)
    }
}
