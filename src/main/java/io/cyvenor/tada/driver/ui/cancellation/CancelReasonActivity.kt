/*
 * Lets a driver pick a reason for cancelling a ride, warns them of any penalty, submits the
 * cancellation and then moves them to the next screen. The flow runs in a fixed order. The ride id
 * extra is checked first, the reason list is loaded, and picking a reason enables the complete
 * button. The complete button asks the view model for a cancel warning, and that reply either
 * opens a warning dialog or goes straight to cancelOrder. A successful cancel triggers fetchRides,
 * and the rides reply decides where to navigate. The ridesFetched flag, set once rides are
 * requested after a successful cancel, tells the rides observer whether the cancel has gone
 * through.
 */
package io.cyvenor.tada.driver.ui.cancellation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.google.android.material.snackbar.Snackbar
import app.bank.display.PreferenceStore
import app.bank.display.observeOnce
import app.bank.display.showSnackBar
import app.bank.display.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CancelOptionsBinding
import app.ui.getLocalizedOrdinalNumbers
import app.ui.setOnSafeClickListener
import app.ui.toPrettyString
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import javax.inject.Inject
import logging.Logger
import app.models.AppLocale
import app.models.Currency
import app.compose.util.PriceFormatter
import app.compose.util.SingleEvent

@AndroidEntryPoint
class CancelReasonActivity : CancelReasonComponentActivity() {

    private val viewModel: CancelReasonViewModel by viewModels()

    /**
     * Created without synchronization, so it must only be touched from the main thread, as every
     * access in this activity is.
     */
    private val binding: CancelOptionsBinding by lazy(LazyThreadSafetyMode.NONE) {
        CancelOptionsBinding.inflate(layoutInflater)
    }

    /**
     * Injected by Hilt during super.onCreate, so it can be used only after that call; every use
     * here comes later, from dialogs and observers.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Holds the reason list, the current selection and the free-text reason; all cancel parameters
     * are read back from it.
     */
    private val adapter: CancelReasonAdapter = CancelReasonAdapter()

    /**
     * The lazy intent getters run on first access and keep their value; the intent is never
     * re-read, even if it changes later.
     */
    private val rideId: String? by lazy { readRideIdExtra() }

    /**
     * Reads the injected preference, so it is only safe after injection; it is first touched in
     * cancelOrder, long after onCreate.
     */
    private val regionConfiguration: RegionConfiguration by lazy { resolveRegion() }

    private val isNextOrder: Boolean by lazy { readNextOrderExtra() }

    private val fromDriving: Boolean by lazy { readFromDrivingExtra() }

    /**
     * Stays false until a successful cancel has called fetchRides. The rides observer uses it to
     * choose between the navigateToReceiving path and the post-cancel navigation.
     */
    private var ridesFetched: Boolean = false

    /**
     * When the extra is missing, -1 is passed to RideType.fromValue, and the result is nullable; a
     * null type is treated like any non-reserved ride.
     */
    private val rideType: RideType? by lazy { readRideTypeExtra() }

    @Inject
    lateinit var tadaPreference: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Early exit if ride ID is null
        val rideId = rideId
        // Without an id, no view model call, listener or observer is set up, and the screen closes
        // after a long toast.
        if (rideId == null) {
            showToast(R.string.ride_not_found_message, Toast.LENGTH_LONG)
            Logger.e("CancelReasonActivity::onCreate(): null ride id. ride: $rideId")
            finish()
            return
        }

        // The reason request is started before the observers are attached, so the LiveData must
        // hold its result until observeViewModel subscribes.
        viewModel.getAvailableCancelReason(rideId)
        setupRecyclerView()
        setupListeners()
        observeViewModel()
    }

    private fun readRideIdExtra(): String? = intent.getStringExtra(EXTRA_RIDE_ID)

    /**
     * Falls back to CAMBODIA when the stored region code is not recognised by
     * RegionConfiguration.fromCode.
     */
    private fun resolveRegion(): RegionConfiguration {

        return RegionConfiguration.fromCode(tadaPreference.region)
            ?: RegionConfiguration.CAMBODIA
    }

    private fun readNextOrderExtra(): Boolean = intent.getBooleanExtra(EXTRA_IS_NEXT_ORDER, false)

    private fun readFromDrivingExtra(): Boolean =
        intent.getBooleanExtra(EXTRA_FROM_DRIVING, false)

    private fun readRideTypeExtra(): RideType? = intent.getIntExtra(EXTRA_RIDE_TYPE, -1).let { value ->
        RideType.fromValue(value)
    }

    /**
     * getContentIfNotHandled returns null once the event has been consumed, so a repeated delivery
     * neither shows a toast nor finishes the activity.
     */
    private fun showAlertAndFinish(it: SingleEvent<String>) {
        val message = it.getContentIfNotHandled() ?: return
        showToast(message)
        finish()
    }

    private fun showLoading(count: Int) {
        showProgress(count)
    }

    private fun updateCancelReasons(list: List<CancelReasonItem>) {
        adapter.setData(list)
    }

    private fun setupListeners() {
        // Any selection enables the complete button; it is not disabled again here when the
        // selection changes.
        adapter.itemSelectListener = CancelReasonSelectionListener { onReasonSelected(it) }
        binding.btnCancel.setOnSafeClickListener { onBackClicked(it) }
        binding.completeButton.setOnSafeClickListener { onCompleteClicked(it) }
    }

    private fun onReasonSelected(it: CancelReasonItem) {
        binding.completeButton.isEnabled = true
    }

    private fun onBackClicked(it: View) {
        finish()
    }

    private fun onCompleteClicked(it: View) {
        // Only the reason id is taken from the selection. Nothing is sent when no reason is
        // selected or the ride id is null.
        val (reasonId) = adapter.getSelectedCancelReasonInfo() ?: return
        val param = CancelWarningParam(rideId ?: return, reasonId)
        viewModel.checkCancelWarning(param)
    }

    private fun setupRecyclerView() {
        binding.rvCancelOptions.adapter = adapter
    }

    /**
     * Reserved rides use their own wording; every other type, null included, uses the general
     * warning builder.
     */
    private fun showCancelWarning(data: CancelWarningModel) {
        val message = when {
            rideType == RideType.RESERVED_RIDE -> buildReservedWarningMessage(data)
            else -> buildCancelWarningMessage(data)
        }

        // A null message means there is neither a fee nor a block, so the ride is cancelled
        // without a dialog.
        if (message == null) {
            cancelOrder()
            return
        }

        // Only the positive button cancels the ride; the negative button just closes the dialog
        // and leaves the selection as it was.
        MessageDialog(
            context = this,
            titleDialog = getString(R.string.frequently_canceling_msg),
            message = message,
            negativeButtonText = getString(R.string.go_back),
            positiveButtonText = getString(R.string.cancel_task),
            positiveListener = { cancelOrder() },
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }

    private fun buildReservedWarningMessage(data: CancelWarningModel): String? {
        // getPeriod returns a pair of count and string resource id, which are joined with a space,
        // for example (3, a days resource) gives "3 " followed by that text.
        val periodString = "${data.getPeriod().first} ${getString(data.getPeriod().second)}"
        return when {
            // The branches are checked in order, so a fee together with a penalty picks the
            // combined wording; an unrecognised currency name is formatted as SGD.
            data.amount > 0 && data.penaltyHours > 0 -> getString(
                R.string.doing_this_will_cost_and_block_new,
                periodString,
                priceFormatter.applyPriceFormat(data.amount, Currency.fromName(data.currency) ?: Currency.SGD)
            )

            data.amount > 0 -> getString(
                R.string.doing_this_will_cost_the_fee,
                priceFormatter.applyPriceFormat(data.amount, Currency.fromName(data.currency) ?: Currency.SGD)
            )

            data.penaltyHours > 0 -> {
                // A prefix is added only when more than one cancel is counted. For example,
                // canceledCount 2 asks for the ordinal of 3. Counts of 0 or 1, or a null ordinal,
                // give an empty prefix.
                val scheduledMessage = data.canceledCount.toInt()
                    .takeIf { it > 1 }
                    ?.let {
                        (it + 1).getLocalizedOrdinalNumbers(AppLocale.fromLocale(getLocale()).locale)
                            ?.let { ordinal -> "${getString(R.string.scheduled, ordinal)} " }
                    } ?: ""
                scheduledMessage + getString(R.string.doing_this_will_block_new, periodString)
            }

            else -> null
        }
    }

    private fun buildCancelWarningMessage(data: CancelWarningModel): String? {
        return when {
            // This branch is checked first, so a fee with canceledCount 0 shows only the fee even
            // when penaltyHours is positive. For example, amount 5, count 0 and penaltyHours 24
            // lands here.
            data.amount > 0 && data.canceledCount.toInt() <= 0 -> getString(
                R.string.doing_this_will_cost_fee,
                priceFormatter.applyCurrencyFormat(data.amount, Currency.fromName(data.currency) ?: Currency.SGD)
            )

            // This branch is reached only with a positive count, and it fills five arguments:
            // count, past hours, penalty hours, formatted fee and the raw currency name.
            data.amount > 0 && data.penaltyHours > 0 -> getString(
                R.string.this_kind_of_orders_are_canceled_msg,
                data.canceledCount.toString(),
                data.pastHours.toPrettyString(),
                data.penaltyHours.toPrettyString(),
                priceFormatter.applyCurrencyFormat(
                    data.amount,
                    Currency.fromName(data.currency) ?: Currency.SGD
                ),
                data.currency
            )

            data.amount > 0 -> getString(
                R.string.doing_this_will_cost_fee_for_alert,
                data.canceledCount.toString(),
                data.pastHours.toPrettyString(),
                priceFormatter.applyCurrencyFormat(data.amount, Currency.fromName(data.currency) ?: Currency.SGD),
                data.currency
            )

            data.penaltyHours > 0 -> {
                // For a block without a fee, the period pair is split into its count and its unit
                // resource, and the unit is resolved to text.
                val (cnt, type) = data.getPeriod()
                getString(
                    R.string.block_receiving_orders_alert_frequently,
                    data.canceledCount.toString(),
                    data.pastHours.toPrettyString(),
                    cnt.toString(),
                    getString(type)
                )
            }

            else -> null
        }
    }

    private fun cancelOrder() {
        // Both a null and a blank id stop the cancel with a snackbar, which makes the later
        // rideId!! safe.
        if (rideId == null || rideId?.isBlank() == true) {
            showSnackBar(R.string.ride_info_error, Snackbar.LENGTH_LONG)
            Logger.e("CancelReasonActivity::cancelOrder(): null ide id. ride: $rideId")
            return
        }
        // The second component is the free text typed for the selected reason; nothing happens
        // when no reason is selected.
        val (reasonId, reason) = adapter.getSelectedCancelReasonInfo() ?: return

        // The free text is checked only for the OTHERS reason. The error is shown in its row, so
        // the view holder must be on screen; if it is not, the method returns without feedback.
        if (reasonId == CancelReasonType.OTHERS.value) {
            val viewHolder =
                binding.rvCancelOptions.findViewHolderForAdapterPosition(adapter.getItemPosition(reasonId))
                    ?: return
            if (reason.isNullOrBlank()) {
                adapter.setErrorMsg(getString(R.string.invalid_other_reason), viewHolder)
                return
            }
            // The minimum length comes from the region configuration. For example, with a minimum
            // of 10, a 6-character reason shows the min-length error.
            if (reason.length < regionConfiguration.cancelReasonMinLength) {
                adapter.setErrorMsg(
                    getString(
                        R.string.invalid_other_reason_min_length,
                        regionConfiguration.cancelReasonMinLength.toString()
                    ), viewHolder
                )
                return
            }
        }

        // The free text is sent only for OTHERS. For any other reason, the text the adapter
        // returns is replaced by null.
        viewModel.cancelRide(
            rideId!!,
            rideType,
            RideCancelParam(
                reasonId,
                if (reasonId == CancelReasonType.OTHERS.value) reason else null
            ), fromDriving
        )
    }

    private fun observeViewModel() {
        // The loading counter is passed on to showProgress. The three response observers below
        // also show or hide progress and disable the complete button while their request is
        // LOADING, so it can't be pressed again in the meantime.
        viewModel.alertMessage.observeOnce(::showAlertAndFinish)
        viewModel.loadingCounter.observe(this, ::showLoading)
        viewModel.cancelReasonList.observe(this, ::updateCancelReasons)
        // Fires after fetchRides or any other refresh of nearby rides. A null value is ignored,
        // and navigation runs on every status, LOADING included.
        viewModel.nearbyRideResObserver.observe(this) {
            it ?: return@observe
            when (val resource: Any = it) {
                is Resource<*> -> {
                    when (resource.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()
                            binding.completeButton.isEnabled = true
                        }

                        ResourceStatus.LOADING -> {
                            showProgress()
                            binding.completeButton.isEnabled = false
                        }
                    }
                }
            }
            if (!isFinishing) {

                // Before a cancel has succeeded, this only leaves the screen through
                // navigateToReceiving, when the ride is no longer ongoing or next, and this
                // activity stays open.
                if(!ridesFetched){
                    navigateToReceiving()
                }else{
                    // Navigate based on current screen
                    val activity = when {
                        // After a cancel, a next-order ride started from driving just finishes
                        // back to the previous screen; otherwise the driving or receiving screen
                        // is opened before finishing.
                        isNextOrder && fromDriving -> null
                        fromDriving -> DrivingActivity.createIntent(this)
                        else -> ReceivingActivity.createIntent(this)
                    }
                    activity?.let { startActivity(it) }
                    finish()

                }
            }
        }
        // On success, the payload is cast to RideModel without a check, so the view model must
        // always deliver a RideModel on this stream.
        viewModel.cancelRideResponse.observe(this) {
            it ?: return@observe
            when (it) {
                is Resource -> when (it.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        binding.completeButton.isEnabled = true
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        binding.completeButton.isEnabled = false
                    }
                }
            }
            (it as? Resource.ResourceSuccess)?.let {
                val model = it.dataModel as RideModel
                // Only a reserved ride cancelled for rider no-show with a positive reward shows
                // the compensation dialog. That dialog cannot be dismissed, and rides are fetched
                // only after the driver taps the button.
                when {
                    model.rideType == RideType.RESERVED_RIDE
                            && model.cancelReasonType == CancelReasonType.RIDER_NO_SHOW
                            && model.driverCancellationReward > 0 -> {
                        MessageDialog(
                            context = this,
                            titleDialog = getString(R.string.you_will_receive_cancellation_compensation),
                            message = getString(
                                R.string.you_will_receive_cancellation_compensation_desc,
                                priceFormatter.applyPriceFormat(
                                    model.driverCancellationReward,
                                    model.currency ?: Currency.SGD
                                )
                            ),
                            positiveButtonText = getString(R.string.got_it),
                            positiveListener = {
                                // Fetch rides
                                viewModel.fetchRides()
                                ridesFetched =true
                            },
                            onlyOK = true,
                            cancelable = false
                        ).show()
                    }

                    else -> {
                        // With no compensation to show, rides are fetched straight away so the
                        // rides observer can navigate.
                        viewModel.fetchRides()
                        ridesFetched =true
                    }
                }
            }
        }
        // A warning with exist set goes to showCancelWarning; a warning without it goes straight
        // to cancelOrder.
        viewModel.cancelWarningResponse.observe(this) {
            it ?: return@observe
            when (it) {
                is Resource -> when (it.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        binding.completeButton.isEnabled = true
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        binding.completeButton.isEnabled = false
                    }
                }
            }
            if (!isFinishing) {
                when (it) {
                    is Resource.ResourceSuccess -> {
                        if (it.dataModel.exist) {
                            showCancelWarning(it.dataModel)
                        } else {
                            cancelOrder()
                        }
                    }

                    is Resource.ResourceError -> {
                        // A failed warning check does not block the driver; the cancel proceeds as
                        // if no warning existed.
                        cancelOrder()
                    }

                    is Resource.ResourceLoading -> {}
                }
            }
        }
    }

    private fun navigateToReceiving() {
        // The ride counts as gone when it matches neither the ongoing nor the next ride id, and
        // then the receiving screen opens with a snackbar; otherwise nothing happens. A missing
        // value also does nothing.
        val nearbyRideResponse = viewModel.nearbyRideResObserver.value ?: return
        val response = if (
            nearbyRideResponse.value?.ongoing?.id != rideId
            && nearbyRideResponse.value?.next?.id != rideId
        ) {
            showSnackBar(R.string.ride_cancelled)
            ReceivingActivity.createIntent(this)
        } else null
        response?.let { startActivity(it) }
    }

    companion object {

        const val TAG = "_CancelReason"
        /**
         * Every key is prefixed with TAG, so the extras cannot clash with keys from other screens
         * in the same intent.
         */
        const val EXTRA_RIDE_ID = "$TAG/EXTRA_RIDE_ID"
        const val EXTRA_FROM_DRIVING = "$TAG/EXTRA_FROM_DRIVING"
        const val EXTRA_RIDE = "$TAG/EXTRA_RIDE"
        const val EXTRA_IS_NEXT_ORDER = "$TAG/EXTRA_IS_NEXT_ORDER"
        const val EXTRA_RIDE_TYPE = "$TAG/EXTRA_RIDE_TYPE"


        /**
         * Creates an Intent to open this activity.
         *
         * @param context The context to use for creating the Intent.
         * @param fromDriving A flag indicating whether this activity was started from the driving screen.
         * @param isNextOrder A flag indicating whether this is a "next order" scenario.
         * @param rideId The ID of the ride being canceled.
         * @param rideType The type of the ride being canceled.
         * @return An Intent to open this activity.
         */
        fun createIntent(
            context: Context,
            fromDriving: Boolean = false,
            isNextOrder: Boolean = false,
            rideId: String,
            rideType: Int
        ): Intent {
            // These extras are the ones the lazy getters above read back; the ride type is stored
            // as its raw int value.
            val intent = Intent(context, CancelReasonActivity::class.java)
            intent.putExtra(EXTRA_RIDE_ID, rideId)
            intent.putExtra(EXTRA_FROM_DRIVING, fromDriving)
            intent.putExtra(EXTRA_IS_NEXT_ORDER, isNextOrder)
            intent.putExtra(EXTRA_RIDE_TYPE, rideType)
            return intent
        }
    }
}
