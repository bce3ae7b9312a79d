/*
 * ViewModel for the driving detail screen: it loads a ride, fetches the rider's phone number with
 * retries, prepares chat data and finishes a ride from a push. It publishes results to the screen
 * through LiveData, StateFlow and SharedFlow fields. The init block starts two collectors on
 * viewModelScope. One turns chat messages into dialog events, looking up the ride type from the
 * ride stored by setRide or by fetching it. The other shows the long-ride dialog only when that
 * push matches the driver's ongoing ride. The SharedFlows have no replay, so an emit while the
 * screen is not collecting is lost.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import app.bank.display.PreferenceStore
import app.compose.util.LocalizedStringFormatter
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.models2.BaseViewModel
import app.push2.SaveLastChatPushMessageUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.push.usecase.ValidLastChatPushMessageDuplicateUseCase
import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.FinishRideType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import io.cyvenor.tada.driver.ui.driving.DrivingDialogEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ride.usecase.FinishRideUseCase
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import usecase.NearbyRidesUseCase2

class DrivingDetailViewModel(
    private val preference: PreferenceStore,
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val getRideUseCase: GetRideUseCase,
    private val getProxyPhoneUseCase: GetProxyPhoneUseCase,
    private val saveLastChatPushMessageUseCase: SaveLastChatPushMessageUseCase,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val finishRideUseCase: FinishRideUseCase,
    private val validLastChatPushMessageDuplicateUseCase: ValidLastChatPushMessageDuplicateUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseViewModel() {

    /**
     * Ride cache for the chat collector. While it is null, every incoming chat message is saved
     * but never turns into a dialog event, because the ride-type lookup short-circuits to null.
     */
    var currentRide: RideModel? = null

    private val _rideResponse = MutableLiveData<RideModel>()
    val getRideResponse: LiveData<RideModel>
        get() = _rideResponse

    private val _proxyPhoneResponse = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val proxyPhoneResponse: SharedFlow<GetProxyPhoneUseCase.Result> = _proxyPhoneResponse.asSharedFlow()

    private val _proxyPhoneErrorPopup = MutableSharedFlow<RideModel>()
    val proxyPhoneErrorPopup: SharedFlow<RideModel> = _proxyPhoneErrorPopup.asSharedFlow()

    val region: RegionConfiguration?
        get() = driverRepository.region

    private val _fetchChatUrlResponse = MutableLiveData<RideChatModel>()
    val fetchChatUrlResponse: LiveData<RideChatModel>
        get() = _fetchChatUrlResponse

    private val _sendBirdChatDialog = MutableSharedFlow<ChatDialogModel>()
    val sendBirdChatDialog: SharedFlow<ChatDialogModel>
        get() = _sendBirdChatDialog

    private val _createChatDialogEvent = MutableSharedFlow<ChatDialogCreateInfo>()
    val createChatDialogEvent: SharedFlow<ChatDialogCreateInfo> = _createChatDialogEvent

    private val _longRidePushUiState: MutableStateFlow<DrivingDialogEvent> =
        MutableStateFlow(DrivingDialogEvent.DismissDialog)
    val longRidePushUiState: StateFlow<DrivingDialogEvent> = _longRidePushUiState.asStateFlow()

    /**
     * A null push dismisses the dialog. For any other push, nearby rides are queried and the
     * dialog is shown only if the ongoing ride's id equals the push's rideId.
     */
    private fun observeLongRidePush() {
        viewModelScope.launch {
            orderRepository.longRidePush.collect { push ->
                if (push == null) {
                    _longRidePushUiState.value = DrivingDialogEvent.DismissDialog
                } else {
                    val result =
                        (getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true)) as? Resource.Success)?.dataModel
                    // An error result, no ongoing ride or a different ride leaves the current
                    // dialog state unchanged rather than dismissing it.
                    if (result?.ongoing?.id != push.rideId) return@collect
                    _longRidePushUiState.value = DrivingDialogEvent.ShowDialog(
                        titleText = push.title,
                        subText = push.subText,
                        rideId = push.rideId,
                    )
                }
            }
        }
    }

    /**
     * For each message, in order: skip it if it is a duplicate, save it as the last chat push,
     * resolve the ride type, then emit a dialog event.
     */
    private fun observeSendBirdMessage() {
        viewModelScope.launch {
            orderRepository.sendBirdMessageSharedFlow.collect { message ->
                val duplicateResult = validLastChatPushMessageDuplicateUseCase(
                    ValidLastChatPushMessageDuplicateUseCase.Param(message.sender.name, message.messageId)
                )
                // Only a Success whose data is true counts as a duplicate. An Error or Loading
                // result lets the message through.
                if ((duplicateResult as? Resource.Success)?.dataModel == true) return@collect

                // Saving comes before the ride lookup, so a message is recorded even when no
                // dialog is emitted for it.
                saveLastChatPushMessageUseCase(
                    SaveLastChatPushMessageUseCase.Param(
                        SendbirdLastMessage.toLastMessageModel(message)
                    )
                )

                val rideId = message.channel.rideId
                // Example: with currentRide id A, a message for A reuses A's rideType, while a
                // message for B triggers one getRideUseCase call. If that call fails, the message
                // is dropped.
                val rideType: RideType? = currentRide?.let { current ->
                    if (rideId == current.id) {
                        // 이미 받은 ride 의 id 와 message 의 rideId 가 같으면
                        // 더이상 API 콜 하지 않고, local 데이터를 사용한다.
                        current.rideType
                    } else {
                        // id가 다른경우, 직접 불러와 줌.
                        getRideUseCase(GetRideParameters(rideId = rideId)).let { result ->
                            when (result) {
                                is Resource.Success -> result.dataModel.rideType
                                is Resource.Error,
                                is Resource.Loading,
                                -> null
                            }
                        }
                    }
                }
                if (rideType == null) return@collect

                val dialogParam = ConfirmRideDialog.Param(
                    rideType = rideType,
                    dateString = message.formattedSentTime(dateTimeLocalizeFormatter),
                    nameString = message.sender.name,
                    messageString = message.sendbirdMessage,
                    isLocalizedMessage = message.isLocalizedMessage(),
                )

                // The event carries the message's rideId, which may differ from currentRide.
                _createChatDialogEvent.emit(ChatDialogCreateInfo(dialogParam, rideId))
            }
        }
    }

    /**
     * Only a Success with non-null data updates the LiveData. Errors are ignored here, and the
     * observer keeps the previous ride.
     */
    fun getRideDetail(rideId: String) {
        launchOnLoading(viewModelScope) {
            when (val result = getRideUseCase(GetRideParameters(rideId))) {
                is Resource.Success -> result.dataModel?.let { _rideResponse.value = it }
                is Resource.Error,
                is Resource.Loading,
                -> Unit
            }
        }
    }

    /**
     * Proxy-call regions use their own indicator flow, and other regions use the shared loading
     * state. The matching one is switched off before any result is emitted.
     */
    fun getRiderPhone(ride: RideModel) {
        val isProxyCallRegion: Boolean = ride.regionModel?.supportProxyCallRegion == true
        viewModelScope.launch {
            if (isProxyCallRegion) _showProxyPhoneLoadingIndicator.emit(true)
            else startLoading()

            var retryCount = 0
            while (true) {
                val result: Resource<GetProxyPhoneUseCase.Result> =
                    getProxyPhoneUseCase(GetProxyPhoneUseCase.Param(ride))

                // The && binds tighter than the ||, so a retry happens on a Success that asks for
                // the warning dialog, or on any Error.
                val shouldRequestAgain: Boolean =
                    result is Resource.Success && result.dataModel.showWarningDialog == true ||
                            result is Resource.Error

                // 경고가 필요하거나 실패한 경우 최대 두 번까지 다시 요청한다.
                if (shouldRequestAgain && retryCount < 2) {
                    retryCount += 1
                    continue
                }

                if (isProxyCallRegion) _showProxyPhoneLoadingIndicator.emit(false)
                else endLoading()
                when (result) {
                    is Resource.Success -> _proxyPhoneResponse.emit(result.dataModel)
                    is Resource.Error -> _proxyPhoneErrorPopup.emit(ride)
                    is Resource.Loading -> Unit
                }
                break
            }
        }
    }

    /**
     * Property initialisers run before the constructor returns, so this flow exists before
     * getRiderPhone can first be called, even though it is declared below that method.
     */
    private val _showProxyPhoneLoadingIndicator = MutableStateFlow(false)
    val showProxyPhoneLoadingIndicator: StateFlow<Boolean> = _showProxyPhoneLoadingIndicator.asStateFlow()

    /**
     * Uses the same ride fetch as getRideDetail but publishes it as a RideChatModel. Failures and
     * null data produce no update.
     */
    fun fetchChatUrl(rideId: String) {
        launchOnLoading(viewModelScope) {
            val uucResponse = getRideUseCase(GetRideParameters(rideId = rideId))
            if (uucResponse is Resource.Success) uucResponse.dataModel?.let {
                _fetchChatUrlResponse.value = RideChatModel.fromRide(it)
            }
        }
    }

    private val _finishRide = MutableSharedFlow<FinishRideType>()
    val finishRide: SharedFlow<FinishRideType> = _finishRide.asSharedFlow()

    /**
     * The collectors write to _createChatDialogEvent and _longRidePushUiState, which are declared
     * above this block. Keep this block below them so those fields are initialised before the
     * collectors start.
     */
    init {
        observeSendBirdMessage()
        observeLongRidePush()
    }

    /**
     * Only a Success emits the finish type. Errors end silently, with no event for the screen.
     */
    fun finishRideByPush(rideId: String, driverLatLngPoint: LatLngPoint) {
        launchOnLoading(viewModelScope) {
            when (val result = finishRideUseCase(FinishRideUseCase.Param(rideId, driverLatLngPoint))) {
                is Resource.Success -> {
                    _finishRide.emit(result.dataModel.finishRideType)
                }

                is Resource.Error,
                is Resource.Loading,
                -> Unit
            }
        }
    }

    /**
     * Resets the dialog state directly so the screen dismisses at once, then clears the push
     * stored in the repository.
     */
    fun onLongRidePushDialogShown() {
        _longRidePushUiState.value = DrivingDialogEvent.DismissDialog
        orderRepository.updateLongRidePush(null)
    }

    /**
     * Call this whenever the displayed ride changes, because the chat collector compares incoming
     * messages against this value.
     */
    fun setRide(ride: RideModel?) {
        currentRide = ride
    }
}
