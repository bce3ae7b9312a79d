/*
 * Shows the detail screen for one balance transaction: its amount, the related ride or mission,
 * and a receipt breakdown. onCreate reads either a parcelled balance item or a mission id plus
 * transaction id, starts the matching view model fetches, and the observers registered in
 * observeViewModel bind each result as it arrives. Ride results fill the ride detail and the
 * receipt rows, and mission results overwrite the amount and replace the ride section. Singapore
 * and Vietnam rides hand the ride to the view model, whose receiptDetailList flow renders a
 * Compose receipt, while other regions show the view-based receipt group. selectedBalanceItem is
 * shared state: detail responses refresh it, and the status-change observer and mission binding
 * read it.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.ui.binding.ReceiptDialogBinding
import app.ui.binding.RideSummaryBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import app.bank.display.SpacingItemDecoration
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionChannel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.model.toBalanceItemModel
import io.cyvenor.tada.driver.model.response.DashType
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.nameOrAddress
import io.cyvenor.tada.driver.ui.component.FeeView
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.messageview.ReceiptModel
import app.models.Currency
import app.receipt.Receipt
import app.ui.applyBold
import app.ui.bold
import app.ui.close
import app.ui.fontSize
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.strike
import app.ui.toString
import app.ui.toTollFeeTitleRes
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter

class BalanceDetailActivity : BalanceDetailBaseActivity() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private var selectedBalanceItem: BalanceItemModel? = null
    /**
     * The Lazy is kept as its own field so onDestroy can check isInitialized without creating a
     * popup only to close it.
     */
    private val popupWindowLazy = lazy { createPopupWindow(this) }
    private val popupWindow: PopupWindow by popupWindowLazy
    /**
     * Inflated on first use; createPopupWindow reads it, so the binding is created when the popup
     * is first built.
     */
    private val popupBinding: ReceiptDialogBinding by lazy { inflatePopupBinding(this) }

    private val viewModel: BalanceDetailViewModel by viewModels()

    /**
     * Built without locking; every shown access happens in lifecycle callbacks, observers or click
     * handlers on the main thread.
     */
    private val binding: RideSummaryBinding by lazy(LazyThreadSafetyMode.NONE) {
        RideSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Both this and rideDetailBinding are shortcuts to layouts included in binding, resolved on
     * first access.
     */
    private val receiptInfoBinding by lazy { getReceiptInfoBindingOf(this) }

    private val rideDetailBinding by lazy { getRideDetailBindingOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any child view below is touched.
        setContentView(binding.root)

        showActionBar()
        // Observers are registered before the fetches below start, so their results have handlers.
        observeViewModel()

        // Added once here rather than in bindRideDetail, which can run on every ride response and
        // would otherwise stack duplicate 8-unit decorations.
        rideDetailBinding.rvLocation.addItemDecoration(SpacingItemDecoration(8))

        val balanceItem = intent.getParcelableExtra<BalanceItemModel>(BALANCE_ITEM)
        val missionId = intent.getStringExtra(EXTRA_MISSION_ID)
        val transactionId = intent.getStringExtra(EXTRA_TRANSACTION_ID)

        binding.apply {
            applyLocaleFont(
                title,
                detailAmountText,
                amountTitle,
                rideDetailView.tvTitle,
                rideDetailView.tvRideId,
                rideDetailView.dateText,
                missionDetailView.title,
                missionDetailView.duration,
                missionDetailView.description
            )
        }

        when {
            // A parcelled balance item takes priority even if ids are also present; its cached
            // amount is shown at once and the detail fetch then refreshes the list.
            balanceItem != null -> {
                selectedBalanceItem = balanceItem
                bindBalanceAmount(balanceItem, binding.detailAmountText)
                viewModel.fetchBalanceDetail(balanceItem.id)
                // For incentive rewards the channelIdentifier is used as the mission id, and the
                // mission's reward later overwrites the amount text.
                if (balanceItem.transactionChannel == TransactionChannel.DRIVER_INCENTIVE_REWARD) {
                    viewModel.fetchMissionDetail(balanceItem.channelIdentifier)
                }
            }

            // Both ids are required; no amount is shown until the mission detail arrives, and
            // selectedBalanceItem stays null until the detail response sets it.
            missionId != null && transactionId != null -> {
                viewModel.fetchBalanceDetail(transactionId)
                viewModel.fetchMissionDetail(missionId)
            }

            else -> {
                // Neither a balance item nor both ids were supplied, so there is nothing to show.
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // Only success is bound here; loading is shown through loadingCounter, and errors leave
        // the ride sections unchanged.
        viewModel.getFetchRideResponse().observe(this) { res ->
            when (res) {
                is Resource.ResourceSuccess -> {
                    bindRideDetail(res.dataModel)
                    bindRideReceipt(res.dataModel)
                }

                else -> Unit
            }
        }

        viewModel.getMissionDetail().observe(this) {
            bindMissionDetail(it)
        }

        // A balance status change re-fetches the current item's detail; before any item is known
        // the signal is ignored.
        viewModel.getFirebaseBalanceStatus().observe(this) {
            val balanceItem = selectedBalanceItem ?: return@observe
            viewModel.fetchBalanceDetail(balanceItem.id)
        }

        viewModel.getDetailBalanceItemResponse().observe(this) {
            when (it) {
                is Resource.ResourceSuccess -> {
                    // The converted model replaces selectedBalanceItem so later status checks see
                    // the fresh status; the amount text itself is not rebound here.
                    it.dataModel.balanceItem.toBalanceItemModel(
                        dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
                        priceFormatter = priceFormatter
                    ).also { balance ->
                        selectedBalanceItem = balance
                    }
                    // A new adapter is built per response because isAppOrderItem is fixed at
                    // construction, so resubmitting to the old adapter would keep a stale flag.
                    val adapter = TransactionListAdapter(selectedBalanceItem?.isAppOrderItem == true)
                    adapter.submitList(it.dataModel.contentList)
                    binding.rvContent.adapter = adapter
                }
                else -> Unit
            }
        }

        // Collection runs only while the screen is started and restarts on each return to that
        // state; collectLatest drops work for a value once a newer one arrives.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.receiptDetailList.collectLatest { it ->
                    it?.let {
                        binding.receiptInfoViewGroup.hide()
                        binding.receiptComposeView.setContent {
                            Receipt(it, null)
                        }
                    }
                }
            }
        }

    }

    private fun getReceiptInfoBindingOf(activity: BalanceDetailActivity) = activity.binding.receiptInfoView

    private fun bindMissionDetail(model: DriverMissionResponse) {
        // In the mission-id path this can still be null when the mission arrives first, and then
        // the reward is not struck through.
        val status = selectedBalanceItem?.status
        val isFailedOrReject = listOf(
            TransactionStatus.FAILED,
            TransactionStatus.REJECTED
        ).contains(status)

        binding.detailAmountText.apply {
            // For a reward of 15 and currency SGD this yields "15 SGD", with "15" bold, size 40,
            // and struck through for failed or rejected transactions.
            text = SpannableString("${model.currentReward} ${model.currency.code}").apply {
                bold(model.currentReward.toString())
                fontSize(this@BalanceDetailActivity.context, 40, model.currentReward.toString())
                if (isFailedOrReject) {
                    strike(model.currentReward.toString())
                }
            }
        }

        // A mission transaction has no ride, so the ride section is hidden and the mission section
        // shown instead.
        binding.rideDetailView.root.hide()
        binding.missionDetailViewGroup.show()
        binding.missionDetailView.title.text = model.title
        binding.missionDetailView.duration.text = model.getBalanceDuration(appLocale, dateTimeLocalizeFormatter)
        binding.missionDetailView.description.text = model.summary
    }

    private fun getRideDetailBindingOf(activity: BalanceDetailActivity) = activity.binding.rideDetailView

    private fun bindBalanceAmount(balanceItem: BalanceItemModel, textView: TextView) {
        val balanceCurrency = balanceItem.currency
        // Deductions and cash-outs are displayed with a minus sign.
        val isSubtract = listOf(TransactionType.DEDUCT, TransactionType.CASH_OUT).contains(balanceItem.type)
        val isNotApproved = listOf(
            TransactionStatus.FAILED,
            TransactionStatus.REJECTED
        ).contains(balanceItem.status)

        val amount = balanceItem.amount
        var amountText = balanceItem.amountText

        // Zero is left unsigned to avoid "-0": a DEDUCT item with amountText "12.50" shows "-12.50
        // SGD", but an amount of 0 shows "0 SGD".
        if (isSubtract && amount != 0.toDouble()) {
            amountText = "-$amountText"
        }

        // Styling targets the amountText substring, so a leading minus is bolded and struck along
        // with the digits.
        textView.text = SpannableString("$amountText ${balanceCurrency.code}").apply {
            bold(amountText)
            fontSize(context, 40, amountText)
            if (isNotApproved) {
                strike(amountText)
            }
        }
    }

    private fun bindRideReceipt(ride: RideModel) = with(binding) {
        // Hidden first; it is shown again only at the end for regions other than Singapore and
        // Vietnam, or by the early return for cancelled rides.
        binding.receiptInfoViewGroup.hide()
        // Rides without a currency are formatted as SGD.
        val currency = ride.currency ?: Currency.SGD

        // A cancelled ride that earned the driver nothing leaves the receipt hidden and requests
        // no Compose receipt.
        if (ride.isCancelled) {
            if (ride.driverEarning == 0.toDouble()) return@with // do nothing

            // A cancelled ride shows only the fee rows, so totals, earnings and credit rows are
            // hidden.
            receiptInfoBinding.apply {
                hide(
                    totalFareTitle,
                    totalFareDetailButton,
                    totalFareText,
                    view5,
                    reimbursementAlert,
                    view6,
                    earningTitle,
                    earnedMoneyText,
                    creditBalanceTitle,
                    creditBalanceText
                )

                applyLocaleFont(
                    totalFareTitle,
                    totalFareText,
                    reimbursementAlert,
                    earningTitle,
                    earnedMoneyText,
                    creditBalanceTitle,
                    creditBalanceText
                )

                // Each pair maps a label to an optional amount, and null drops the row; the driver
                // cancellation fee is negated as a deduction, so a fee of 3 shows as -3.0 and a
                // fee of 0 is omitted.
                val list = buildList {
                    add(
                        getString(R.string.str_driver_cancellation_fee) to
                            ride.driverCancellationFee.takeIf { it.toDouble() != 0.0 }?.let { -it.toDouble() }
                    )
                    add(
                        getString(R.string.str_cancellation_reward) to
                            ride.driverCancellationReward.takeIf { it.toDouble() != 0.0 }
                    )
                }

                // Cleared first so repeated ride responses do not stack duplicate rows.
                feeContainer.removeAllViews()
                // Amounts are formatted, then pairs whose formatted value is null or blank are
                // dropped before a FeeView row is added for each remaining pair.
                list.map { fee ->
                    fee.first to fee.second?.toDouble()?.let {
                        priceFormatter.applyPriceFormat(
                            price = it,
                            currency = currency,
                            transform = { it.applyBold() }
                        )
                    }
                }.filter { (_, value) ->
                    !value.isNullOrBlank()
                }.forEach { (key, value) ->
                    val feeView = FeeView(context).apply {
                        this.label = key
                        this.fee = value
                    }
                    feeContainer.addView(
                        feeView,
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
            }
            // Outside Singapore and Vietnam the cancelled receipt stops here with only fee rows
            // visible; in those two regions it continues into the full binding below and ends with
            // the Compose receipt.
            if (ride.regionModel != RegionConfiguration.SINGAPORE &&
                ride.regionModel != RegionConfiguration.VIETNAM
            ) {
                binding.receiptInfoViewGroup.show()
                return@with
            }
        }

        // Cash rides use netPrice; other payment methods, or a null netPrice, fall back to
        // orderPriceByRegion.
        val netPrice = ride.payment.takeIf {
            it == PaymentMethods.CASH
        }?.let { ride.netPrice } ?: ride.orderPriceByRegion

        receiptInfoBinding.apply {
            totalFareText.text = priceFormatter.applyPriceFormat(
                price = netPrice,
                currency = currency,
                transform = { it.applyBold() }
            )
            // The popup receipt is built at click time from the ride captured here; a newer ride
            // response replaces this listener.
            totalFareDetailButton.setOnSafeClickListener {
                popupBinding.totalFareReceiptView.receipt = ReceiptModel(ride, priceFormatter)
                showPopupAndBindClose(popupBinding)
            }

            val isThailand = ride.regionModel == RegionConfiguration.THAILAND
            // The first row always carries netPrice under a label naming the payment method; the
            // other rows appear only for non-zero amounts, and deductions are negated.
            val list = buildList {
                add(
                    getString(
                        R.string.str_ride_summary_total_mark_paid,
                        ride.payment.toString(this@BalanceDetailActivity)
                    ) to netPrice
                )
                add(
                    getString(ride.regionModel.toTollFeeTitleRes()) to
                        ride.tollFee.takeIf { it.toDouble() != 0.0 }
                )

                // Rider system and rider cancellation fees are listed only for cash payments, as
                // deductions.
                add(
                    getString(R.string.str_rider_system_fee) to
                        ride.riderSystemFee.takeIf {
                            it.toDouble() != 0.0 && ride.payment == PaymentMethods.CASH
                        }?.let { -it.toDouble() }
                )
                add(
                    getString(R.string.rider_cancellation_fee) to
                        ride.riderCancellationFee.takeIf {
                            it.toDouble() != 0.0 && ride.payment == PaymentMethods.CASH
                        }?.let { -it.toDouble() }
                )
                add(
                    getString(R.string.str_driver_penalty_fee) to
                        ride.driverPenaltyFee.takeIf { it.toDouble() != 0.0 }
                            ?.let { -it.toDouble() }
                )

                // Only the label differs for Thailand; the driver system fee amount and its sign
                // are the same in every region.
                add(
                    (if (isThailand) {
                        getString(R.string.str_driver_service_fee)
                    } else {
                        getString(R.string.str_driver_system_fee)
                    }) to ride.driverSystemFee.takeIf { it.toDouble() != 0.0 }?.let { -it.toDouble() }
                )
                // The discount is listed only for cash payments with a positive discount, and it
                // stays positive.
                add(
                    getString(R.string.str_ride_summary_total_discount) to
                        ride.discount
                            ?.takeIf { ride.payment == PaymentMethods.CASH && it > 0 }
                )
            }

            // Same reset as in the cancelled branch, so rows are rebuilt from scratch on each
            // response.
            feeContainer.removeAllViews()
            list.map { fee ->
                fee.first to fee.second?.toDouble()?.let {
                    priceFormatter.applyPriceFormat(
                        price = it,
                        currency = currency,
                        transform = { it.applyBold() }
                    )
                }
            }
                .filter { (_, value) ->
                    !value.isNullOrBlank()
                }.forEach { (key, value) ->
                    val feeView = FeeView(context).apply {
                        this.label = key
                        this.fee = value
                    }
                    feeContainer.addView(
                        feeView,
                        LinearLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

            earnedMoneyText.text = priceFormatter.applyPriceFormat(
                price = ride.driverEarning,
                currency = currency,
                transform = { it.applyBold() }
            )
            // Credit rows are shown only for a non-zero balanceAmount; a balance of 0 hides both
            // the title and the value.
            ride.balanceAmount.takeIf { it.toDouble() != .0 }?.toDouble()?.let { creditAmountString ->
                show(creditBalanceTitle, creditBalanceText)
                creditBalanceText.text = priceFormatter.applyPriceFormat(
                    price = creditAmountString,
                    currency = currency,
                    transform = { it.applyBold() }
                )
            } ?: run {
                hide(creditBalanceTitle, creditBalanceText)
            }
        }

        // Singapore and Vietnam get the Compose receipt through the view model flow, which hides
        // the view group; other regions show the view group bound above.
        if (ride.regionModel == RegionConfiguration.SINGAPORE ||
            ride.regionModel == RegionConfiguration.VIETNAM
        ) {
            viewModel.setReceiptModel(ride)
        } else {
            binding.receiptInfoViewGroup.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRideDetail(ride: RideModel) = with(binding.rideDetailViewGroup) {
        // The ride section is made visible on every successful ride response.
        visibility = View.VISIBLE
        rideDetailBinding.tvRideId.text = "#" + ride.shortId
        // A missing start date leaves only ", " followed by the start-to-end time range.
        rideDetailBinding.dateText.text = (ride.startDate?.let {
            dateTimeLocalizeFormatter.getLocalizedString(it, "dd-MM-yyyy")
        } ?: "") + ", ${ride.startToEndTime(DashType.WAVE_DASH)}"

        // listOfNotNull drops stops that resolve to null, so a ride with no waypoint lists two
        // locations.
        val addresses = listOfNotNull(
            ride.pickUp.nameOrAddress(),
            ride.wayPoint.nameOrAddress(),
            ride.destination.nameOrAddress()
        )

        val locationAdapter = LocationListAdapter(addresses)
        rideDetailBinding.rvLocation.adapter = locationAdapter
    }

    private fun showPopupAndBindClose(viewBinding: ReceiptDialogBinding) {
        try {
            // From a click handler this already runs on the UI thread, so runOnUiThread calls
            // showPopupWindow at once and its exceptions reach this catch.
            runOnUiThread { showPopupWindow(this) }
        } catch (e: Exception) {
            Logger.e(e)
        }

        // The close listener is set again on each show; it only closes the shared popup window.
        viewBinding.closeButton.setOnSafeClickListener {
            closePopup(it)
        }
    }

    private fun showPopupWindow(activity: BalanceDetailActivity) {
        val gravity = Gravity.BOTTOM
        // The full-screen popup is placed at the bottom of the root layout with no offset.
        activity.popupWindow.showAtLocation(activity.binding.rootLayout, gravity, 0, 0)
        activity.popupWindow.isTouchable = true
    }

    private fun closePopup(view: View) {
        popupWindow.close()
    }

    override fun onDestroy() {
        // Closes the popup only if it was ever created, so no window stays attached to a destroyed
        // activity.
        if (popupWindowLazy.isInitialized()) popupWindow.close()
        super.onDestroy()
    }

    /**
     * The popup wraps the receipt dialog binding and fills the screen in both directions.
     */
    private fun createPopupWindow(activity: BalanceDetailActivity) =
        PopupWindow(
            activity.popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    private fun inflatePopupBinding(context: Context) =
        ReceiptDialogBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    companion object {
        const val TAG = "_BalanceDetailActivity"
        // Extra keys are prefixed with TAG to keep them distinct from other extras.
        private const val BALANCE_ITEM = "$TAG/BALANCE_ITEM"
        private const val EXTRA_MISSION_ID = "$TAG/EXTRA_MISSION_ID"
        private const val EXTRA_TRANSACTION_ID = "$TAG/EXTRA_TRANSACTION_ID"

        // Opens the screen on the balance-item branch of onCreate.
        fun createIntent(context: Context, balanceItem: BalanceItemModel) =
            Intent(context, BalanceDetailActivity::class.java).apply {
                putExtra(BALANCE_ITEM, balanceItem)
            }

        // Opens the screen on the id-pair branch of onCreate; both ids are needed or the activity
        // finishes at once.
        fun createIntent(context: Context, missionId: String, transactionId: String) =
            Intent(context, BalanceDetailActivity::class.java).apply {
                putExtra(EXTRA_MISSION_ID, missionId)
                putExtra(EXTRA_TRANSACTION_ID, transactionId)
            }
    }
}
