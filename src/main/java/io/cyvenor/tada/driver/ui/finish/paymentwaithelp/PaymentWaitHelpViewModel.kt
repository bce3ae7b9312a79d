/*
 * A view model for a screen shown while a driver waits on a ride payment, letting the driver
 * collect cash, check a QR payment's status or report the trip. It reads the ride once from saved
 * state and puts region-dependent texts into a UiState StateFlow that the screen observes. One-off
 * actions go out as events through SharedFlows, and finished payments become an ordered list of
 * RideResultEvent for navigation. Each action first needs a non-null ride, and it stops with no
 * event when the ride is null or a use case returns anything other than ResourceSuccess.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.text.SpannableString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.driver.repository.OrderRepository
import app.models.OrderStatus
import app.models2.BaseViewModel
import app.ui.bold
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.cyvenor.tada.driver.ui.finish.paymentwaithelp.UiState
import pay.CheckQrPaymentStatusUseCase
import pay.ReportQrPaymentUseCase
import ride.usecase.UpdateRideUseCase
import java.util.Locale

class PaymentWaitHelpViewModel(
    savedStateHandle: SavedStateHandle,
    private val updateRideUseCase: UpdateRideUseCase,
    private val orderRepository: OrderRepository,
    private val resourceProvider: AppResources,
    private val checkQrPaymentStatusUseCase: CheckQrPaymentStatusUseCase,
    private val reportQrPaymentUseCase: ReportQrPaymentUseCase,
    private val priceFormatter: PriceFormatter
) : BaseViewModel() {

    /**
     * The ride is taken from SavedStateHandle under EXTRA_RIDE and is null if that key is absent,
     * in which case the click handlers emit nothing.
     */
    var ride: RideModel? = savedStateHandle[EXTRA_RIDE]

    /**
     * This holds state that persists for the screen, while the shared flows below carry one-time
     * events. update applies copy atomically, so concurrent changes are not lost.
     */
    private val uiStateMutable = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = uiStateMutable.asStateFlow()

    /**
     * These flows are built with no replay or buffer, so an event emitted while nothing collects
     * is dropped, and an emit suspends until every active collector has received it.
     */
    private val navigateToOrderResultConfirmMutable = MutableSharedFlow<RideModel>()
    val navigateToOrderResultConfirm: SharedFlow<RideModel> = navigateToOrderResultConfirmMutable.asSharedFlow()
    private val navigateToPaymentWaitMutable = MutableSharedFlow<String>()
    val navigateToPaymentWait: SharedFlow<String> = navigateToPaymentWaitMutable.asSharedFlow()
    private val navigateToNextScreenListMutable = MutableSharedFlow<List<RideResultEvent>>()
    val navigateToNextScreenList: SharedFlow<List<RideResultEvent>> = navigateToNextScreenListMutable.asSharedFlow()
    private val onPaymentFailedMutable = MutableSharedFlow<PaymentFailedUiEvent>()
    val onPaymentFailed = onPaymentFailedMutable.asSharedFlow()
    private val showCollectCashMutable = MutableSharedFlow<CollectCashUiEvent>()
    val showCollectCash = showCollectCashMutable.asSharedFlow()
    private val showReportTripMutable = MutableSharedFlow<ReportTripUiEvent>()
    val showReportTrip = showReportTripMutable.asSharedFlow()


    init {
        initUiState()
    }

    /**
     * This runs once from init, so a later change to ride does not refresh the texts. Singapore
     * rides get the Singapore button text and show the payment-check control, and every other
     * region, including a null or unknown one, gets the other text.
     */
    private fun initUiState() {
        viewModelScope.launch {
            val regionCode = RegionConfiguration.fromCode(ride?.region)
            val isSg = regionCode.isSingapore()
            val title = resourceProvider.getText(regionCode.getRegionTextResId())
            val message = buildPaymentMessage(
                rideModel = ride,
                resourceProvider = resourceProvider
            )
            uiStateMutable.update {
                it.copy(collectBtnText = title, descText = message, isCheckPaymentVisibleRegion = isSg)
            }
        }
    }

    /**
     * Both conditions must hold, so a null ride or a ride without an applied voucher gives false.
     */
    private fun shouldShowVoucherLabel(): Boolean =
        orderRepository.shouldDisplayVoucherLabel && ride?.isRideAppliedVoucher == true

    /**
     * For a Singapore ride with a currency, the result is a SpannableString with the cash-method
     * line in bold, then a newline and the net price formatted by priceFormatter. A Singapore ride
     * with a null ride or currency gets just that plain line. Every other region gets the generic
     * cash wait string, even when the ride is null.
     */
    private fun buildPaymentMessage(
        rideModel: RideModel?,
        resourceProvider: AppResources
    ): CharSequence {
        val title = resourceProvider.getString(R.string.payment_fail_wait_message_cash)
        val message = resourceProvider.getString(R.string.payment_fail_wait_message_cashmethod)
        val regionConfiguration = RegionConfiguration.fromCode(code = rideModel?.region)
        val currency = rideModel?.currency

        return when (regionConfiguration) {
            RegionConfiguration.SINGAPORE -> {
                if (rideModel == null || currency == null) {
                    message
                } else {
                    val price = priceFormatter.applyPriceFormat(rideModel.netPrice, currency)
                    // Message line in bold, followed by the formatted net price
                    SpannableString("$message\n$price").apply {
                        bold(message)
                    }
                }
            }
            else -> title
        }
    }

    /**
     * This is an extension on a nullable receiver, so a null region gets the non-Singapore string.
     */
    private fun RegionConfiguration?.getRegionTextResId() =
        if (this.isSingapore()) R.string.app_inaction_error
        else R.string.un_related_error

    private fun RegionConfiguration?.isSingapore(): Boolean = this == RegionConfiguration.SINGAPORE

    /**
     * The dialog wording depends on shouldShowVoucherLabel, so it mentions the voucher only when
     * the repository flag is on and this ride used one.
     */
    fun onCollectCashBtnClicked() {
        viewModelScope.launch {
            val titleRes =
                if (shouldShowVoucherLabel()) R.string.payment_fulfilled_by_dr_voucher_message
                else R.string.payment_fulfilled_by_dr_message
            showCollectCashMutable.emit(
                CollectCashUiEvent(
                    descRes = titleRes
                )
            )
        }
    }

    fun onCollectCashBtnConfirmed() {
        val rideModel = ride ?: return
        // The update marks the ride finished and paid, with the cash method name uppercased in the
        // device's default locale.
        val param = UpdateRideParam(
            id = rideModel.id,
            rideStatus = RideStatus.FINISHED.value,
            payStatus = OrderStatus.PAID.value,
            paymentMethod = PaymentMethods.CASH.value.uppercase(Locale.getDefault())
        )
        launchOnLoading(viewModelScope) {
            val result = updateRideUseCase.invoke(
                UpdateRideUseCase.Param(
                    rideParam = param,
                    rideType = rideModel.rideType
                )
            )
            // On a non-success result nothing is emitted, so the screen stays where it is.
            if (result !is Resource.ResourceSuccess) return@launchOnLoading

            navigateToOrderResultConfirmMutable.emit(result.dataModel)
        }
    }

    fun onPaymentStatusCheckBtnClicked() {
        viewModelScope.launch {
            val rideModel = ride ?: return@launch
            // The processing flag wraps the status call and is cleared once the call returns,
            // whether or not it succeeded.
            uiStateMutable.update { state -> state.copy(isPaymentProcessing = true) }
            val result =
                checkQrPaymentStatusUseCase.invoke(CheckQrPaymentStatusUseCase.Param(rideModel.id))
            uiStateMutable.update { state -> state.copy(isPaymentProcessing = false) }
            if (result !is Resource.ResourceSuccess) return@launch

            // A ScanQrCode result sends its message to the payment-wait screen, a success builds
            // the follow-up navigation list, and a failure shows the collect-cash message built
            // from the ride in the result rather than the stored ride.
            when (val resultModel = result.dataModel) {
                is CheckQrPaymentStatusUseCase.Result.ScanQrCode -> {
                    navigateToPaymentWaitMutable.emit(resultModel.message)
                }
                is CheckQrPaymentStatusUseCase.Result.PaymentSuccess -> {
                    // The list is ordered as receiving first, then balance, then review. Each
                    // later step is added only when its own check passes.
                    val nextList = mutableListOf<RideResultEvent>()

                    val mutableRide = resultModel.ride
                    val balanceResponse = resultModel.balanceResponse

                    nextList.add(RideResultEvent.ReceivingEvent)

                    // The balance step also needs a non-null balance response, because
                    // RideResultEvent.Balance takes it as an argument.
                    if (balanceResponse.navigateToBalanceScreen() && balanceResponse != null) {
                        nextList.add(RideResultEvent.Balance(mutableRide, balanceResponse))
                    }
                    if (mutableRide.navigateToReviewScreen()) {
                        nextList.add(RideResultEvent.Review(mutableRide))
                    }

                    navigateToNextScreenListMutable.emit(nextList)
                }
                is CheckQrPaymentStatusUseCase.Result.PaymentFailed -> {
                    val message = buildPaymentMessage(resultModel.ride, resourceProvider)
                    onPaymentFailedMutable.emit(PaymentFailedUiEvent(collectMessage = message))
                }
            }
        }
    }

    fun onReportTripClicked() {
        // The report dialog only asks for confirmation, and the actual report is sent in
        // onReportTripConfirmed.
        launchOnLoading(viewModelScope) {
            showReportTripMutable.emit(ReportTripUiEvent())
        }
    }

    fun onReportTripConfirmed() {
        launchOnLoading(viewModelScope) {
            val mutableRide = ride ?: return@launchOnLoading
            // The report uses the stored ride, and the response carries the updated ride and
            // balance that decide the next screens.
            val result = reportQrPaymentUseCase.invoke(
                ReportQrPaymentUseCase.Param(mutableRide)
            )

            if (result !is Resource.ResourceSuccess) return@launchOnLoading

            val response = result.dataModel

            val tripFinishState = mutableListOf<RideResultEvent>()
            val rideModel = response.ride
            val balanceResponse = response.balanceResponse


            // Here the order is receiving, then review, then balance, which differs from the order
            // used after a successful QR status check.
            tripFinishState.add(RideResultEvent.ReceivingEvent)

            if (rideModel.navigateToReviewScreen()) {
                tripFinishState.add(RideResultEvent.Review(rideModel))
            }

            if (balanceResponse.navigateToBalanceScreen() && balanceResponse != null) {
                tripFinishState.add(RideResultEvent.Balance(rideModel, balanceResponse))
            }

            navigateToNextScreenListMutable.emit(tripFinishState)
        }
    }

    companion object {
        /**
         * The screen that opens this one must store the ride under this same key, or ride stays
         * null.
         */
        const val EXTRA_RIDE = "EXTRA_RIDE"
    }
}
