/*
 * Holds the state of the receiving screen. It turns repository data, Firebase driver and rental
 * updates, push messages and use-case results into StateFlows, SharedFlows and LiveData that the
 * screen observes. Coroutine work runs in viewModelScope, and RxJava subscriptions are added to
 * disposables, except the payment polling timer, which onCleared stops separately. One-shot
 * actions travel through SharedFlows with no replay. Dialogs and popups are StateFlows that the
 * screen resets through clearUiEvent, consumeRestoredAccountPopup and
 * onAutoClickerWarningConsumed. The init block starts the auto-accept observation and keeps the
 * upcoming-reservation banner in step with the nearby-rides response.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.model.ApplicationStatusForOnline
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.FirebaseDriverModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.messageview.OnlineState
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import balance.usecase.CheckLackOfBalanceForCashRideUseCase
import balance.usecase.CheckLackOfBalanceForCashRideUseCase.ShowDialog as CashRideBalance
import com.prisania.easiway.ewsharedlibrary.Models.Params.PickUpPointParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import driver.usecase.GetAutoAcceptUiStateUseCase
import driver.usecase.GetDriverInitialInfoUseCase
import driver.usecase2.ImposeAutoClickerPenaltyUseCase
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.ReservationPushDialogType
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.MeterRideParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import app.models.OrderStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.type.LiabilityPopupType
import io.cyvenor.tada.driver.ui.dialog.LackOfBalanceDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import org.joda.time.DateTime
import ride.usecase.DeleteReservationRideLatestStatusParam
import ride.usecase.DeleteReservationRideLatestStatusUseCase
import ride.usecase.GetAndSetReservationRideLatestStatusUseCase
import ride.usecase.ReservationConfirmUseCase
import usecase.NearbyRidesUseCase2
import usecase.UpdateOnlineStateUseCase
import app.models2.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import driver.usecase.GetDriverStatusUseCase
import driver.usecase.GetHeatmapLocationUseCase
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.DynamicHotZoneModel
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * 접수 화면에 대한 ViewModel
 */
class ReceivingViewModel @Inject constructor(
    private val driverRepository: DriverRepositoryImpl,
    private val orderRepository: OrderRepository,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val getDriverInitialInfoUseCase: GetDriverInitialInfoUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val getAutoAcceptUiStateUseCase: GetAutoAcceptUiStateUseCase,
    private val checkLackOfBalanceForCashRideUseCase: CheckLackOfBalanceForCashRideUseCase,
    private val getAndSetReservationRideLatestStatusUseCase: GetAndSetReservationRideLatestStatusUseCase,
    private val deleteReservationRideLatestStatusUseCase: DeleteReservationRideLatestStatusUseCase,
    private val reservationConfirmUseCase: ReservationConfirmUseCase,
    private val imposeAutoClickerPenaltyUseCase: ImposeAutoClickerPenaltyUseCase,
    private val getDriverStatusUseCase: GetDriverStatusUseCase,
    private val getHeatmapLocationUseCase: GetHeatmapLocationUseCase,
) : BaseViewModel() {

    /**
     * Like the other MutableSharedFlow sources here, it has no replay or buffer. emit suspends
     * until current collectors take the value, and a value emitted while nothing collects is lost.
     */
    private val navigateToNewsDetailSource = MutableSharedFlow<String>()

    private val linkExpiredSource = MutableSharedFlow<Unit>()

    private val pushMessageSource = MutableSharedFlow<RemoteMessage>()

    /**
     * Starts as null so that autoAcceptUiStateFlow can skip it with filterNotNull until the first
     * successful result arrives.
     */
    private val autoAcceptUiState = MutableStateFlow<OnlineState?>(null)

    private val cashRideBalanceState = MutableStateFlow<CashRideBalance?>(null)

    private val lastValidCallState = MutableStateFlow<FirebaseRentalModel?>(null)

    private val autoDispatchLiveData = MutableLiveData<String>()

    private val forcedDispatchLiveData = MutableLiveData<String>()

    private val driverStatusLiveData = MutableLiveData<String>()

    private val lastPingLiveData = MutableLiveData<Int>()

    /**
     * A StateFlow ignores a value equal to its current one, so the same dialog data posted twice
     * is seen once.
     */
    fun checkBalanceForCashRide(args: CashRideBalance) {
        viewModelScope.launch {
            cashRideBalanceState.emit(args)
        }
    }

    /**
     * 남은 시간(초)이 300초 미만이 될 때까지 간격마다 남은 시간을 방출
     */
    fun executeUpcomingReservationTimer(ride: RideModel, remainingSeconds: Long): Flow<Long> = flow {
        var timer = remainingSeconds
        // Counts down by the interval after each delay. Starting from 302, it emits 301, 300 and
        // 299, then stops because 299 is below 300. Starting below 300, it emits nothing and
        // completes at once.
        while (timer >= 300L) {
            val intervalSeconds = getTimerIntervalSeconds(ride, timer)
            // delay takes milliseconds, hence the interval in seconds times 1000.
            delay(1000 * intervalSeconds)
            timer -= intervalSeconds
            emit(timer)
        }
    }

    // 타이머를 다시 방출하기까지의 간격(초)
    private fun getTimerIntervalSeconds(ride: RideModel, remainingSeconds: Long): Long = 1L

    fun observeAutoAcceptState(autoAcceptStateFlow: Flow<Resource<OnlineState>>) {
        viewModelScope.launch {
            // collectLatest drops handling of an item when a newer one arrives. Loading and Error
            // results are skipped, so the last successful state stays shown.
            autoAcceptStateFlow.collectLatest { resource ->
                if (resource is Resource.Success) {
                    autoAcceptUiState.emit(resource.dataModel)
                }
            }
        }
    }

    fun observeDriverModel(driverModelFlow: Flow<DriverModel>) {
        viewModelScope.launch {
            driverModelFlow.first { driverModel ->
                driverModel.recovered &&
                    driverModel.applicationStatusForOnline == ApplicationStatusForOnline.SIGN_UP_REJECTED
            }
        }
    }

    fun observeFirebaseDriverModel(firebaseDriverModelFlow: Flow<FirebaseDriverModel>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so LiveData.value can be set here. A
            // null field leaves the previous value of its LiveData in place.
            firebaseDriverModelFlow.collect { model ->
                model.autoDispatch?.let { autoDispatchLiveData.value = it }
                model.forcedDispatch?.let { forcedDispatchLiveData.value = it }
                if (model.driverStatus != null) {
                    driverStatusLiveData
                }
                model.lastPing?.let { lastPingLiveData.value = it.toInt() }
            }
        }
    }

    fun observeFirebaseRentalModel(firebaseRentalModelFlow: Flow<FirebaseRentalModel>) {
        viewModelScope.launch {
            // Each rental model replaces the previous one, so lastValidCallState holds only the
            // latest.
            firebaseRentalModelFlow.collect { model ->
                lastValidCallState.value = model
            }
        }
    }

    fun observePushMessage(pushMessageFlow: Flow<RemoteMessage>) {
        pushMessageFlow
            .onEach { message ->
                viewModelScope.launch {
                    // Emitting from a separate coroutine keeps collection of the source flow from
                    // waiting on collectors of pushMessage.
                    pushMessageSource.emit(message)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 상세 링크가 있으면 상세 화면으로, 없으면 링크 만료를 알림
     */
    fun onMaintenanceDetailClicked(detailUrl: String?) {
        viewModelScope.launch {
            // isNullOrEmpty sends both a null and an empty URL to the link-expired branch.
            if (!detailUrl.isNullOrEmpty()) {
                navigateToNewsDetailSource.emit(detailUrl)
            } else {
                linkExpiredSource.emit(Unit)
            }
        }
    }


    /**
     * online and the other get-only properties below reread their source on every access instead
     * of caching a value.
     */
    val onlineStateFlow: StateFlow<Boolean> = driverRepository.onlineState

    val online: Boolean get() = onlineStateFlow.value

    val needDailyHealthDeclaration: Boolean get() = driverRepository.needDailyHealthDeclaration

    val checkEnabledBiometricSetting: Boolean get() = driverRepository.checkEnabledBiometricSetting(false)

    val nearbyRideResObserver: StateFlow<NearbyRideRequestsResponse?> = orderRepository.nearbyRideRes

    /**
     * Eagerly starts collecting at construction; until a successful result arrives, the value is
     * OnlineState.NotDisplayed.
     */
    val autoAcceptUiStateFlow: StateFlow<OnlineState> =
        autoAcceptUiState.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, OnlineState.NotDisplayed)

    val pushMessage: SharedFlow<RemoteMessage> = pushMessageSource.asSharedFlow()

    val navigateToNewsDetail: SharedFlow<String> = navigateToNewsDetailSource.asSharedFlow()

    val showLinkExpiredMessage: SharedFlow<Unit> = linkExpiredSource.asSharedFlow()

    val firebaseAutoDispatch: LiveData<String> get() = autoDispatchLiveData

    val firebaseForcedDispatch: LiveData<String> get() = forcedDispatchLiveData

    val firebaseDriverStatus: LiveData<String> get() = driverStatusLiveData

    val firebaseLastPing: LiveData<Int> get() = lastPingLiveData

    /**
     * Because a StateFlow conflates equal values, the screen calls clearUiEvent after handling an
     * event. Otherwise, posting the same event again would not be delivered.
     */
    private val uiEventState = MutableStateFlow<ReceivingEvent>(ReceivingEvent.None)
    val uiEvent: StateFlow<ReceivingEvent> = uiEventState.asStateFlow()

    private val restoredAccountPopupState = MutableStateFlow(false)
    val restoredAccountPopupVisible: StateFlow<Boolean> = restoredAccountPopupState.asStateFlow()

    /**
     * Carries the callback to run once the declaration is done, so the screen can continue the
     * action it interrupted.
     */
    private val showDailyHealthDeclarationSource = MutableSharedFlow<() -> Unit>()
    val showDailyHealthDeclaration: SharedFlow<() -> Unit> = showDailyHealthDeclarationSource.asSharedFlow()

    private val startDailyHealthDeclarationWorkerSource = MutableSharedFlow<DateTime>()
    val startDailyHealthDeclarationWorker: SharedFlow<DateTime> = startDailyHealthDeclarationWorkerSource.asSharedFlow()

    private val upcomingReservationRideState = MutableStateFlow<UpcomingReservationRideUiModel?>(null)
    val upcomingReservationRide: StateFlow<UpcomingReservationRideUiModel?> = upcomingReservationRideState.asStateFlow()

    private val deliveryInfoLiveData = MutableLiveData<DeliveryInfo>()
    val deliveryInfoResponse: LiveData<DeliveryInfo> get() = deliveryInfoLiveData

    private val updateOnlineForMeterRideLiveData = MutableLiveData<SingleEvent<Resource<OnlineResponse>>>()
    val updateOnlineForMeterRideResponse: LiveData<SingleEvent<Resource<OnlineResponse>>>
        get() = updateOnlineForMeterRideLiveData

    private val creatingMeterRideLiveData = MutableLiveData<SingleEvent<Resource<RideModel>>>()
    val creatingMeterRide: LiveData<SingleEvent<Resource<RideModel>>> get() = creatingMeterRideLiveData

    private val fetchMeterRideLiveData = MutableLiveData<SingleEvent<Resource<RideModel?>>>()
    val fetchMeterRide: LiveData<SingleEvent<Resource<RideModel?>>> get() = fetchMeterRideLiveData

    val sendBirdChatDialog: LiveData<SingleEvent<RemoteMessage>> = MutableLiveData()

    val getRideForShowDetail: LiveData<SingleEvent<Resource<RideModel>>> = MutableLiveData()

    private val reservationRidePushLiveData = MutableLiveData<SingleEvent<Pair<RideModel, ReservationPushDialogType>>>()
    val reservationRidePush: LiveData<SingleEvent<Pair<RideModel, ReservationPushDialogType>>>
        get() = reservationRidePushLiveData

    private val reservationRiderCanceledLiveData = MutableLiveData<SingleEvent<RideModel>>()
    val showReservationRiderCanceledPopup: LiveData<SingleEvent<RideModel>>
        get() = reservationRiderCanceledLiveData

    /**
     * Holds the countdown collection for the current banner, so that updateUpcomingReservation can
     * cancel it before starting another.
     */
    private var upcomingReservationJob: kotlinx.coroutines.Job? = null

    /**
     * Properties initialize in source order, and the collections launched here may start before
     * construction ends. Anything this block reaches must therefore be declared above it.
     */
    init {
        observeAutoAcceptState(getAutoAcceptUiStateUseCase(Unit))
        // nearbyRideRes is a StateFlow, so its current value is handled first and each later
        // response refreshes the banner. A response without an upcoming reservation clears it.
        nearbyRideResObserver.onEach { updateUpcomingReservation(it?.upcomingReservation) }.launchIn(viewModelScope)
    }

    fun updateDriverRideStatus(status: DriverRideStatus) = driverRepository.updateDriverRideStatus(status)

    /**
     * Ride pushes reach [pushMessage]; reservation pushes also load their ride for
     * [reservationRidePush].
     */
    fun observePushMessage() {
        // mapNotNull drops items whose value is null. The same flow is collected twice, once for
        // pushMessage and once below, and each collection subscribes to the repository observable
        // on its own.
        val messages = orderRepository.pushMessage.asFlow().mapNotNull { it.value }
        observePushMessage(messages)
        messages.onEach { message ->
            val type = ReservationPushDialogType.entries.firstOrNull { it.name == message.data["type"] } ?: return@onEach
            val rideId = message.data["ri"] ?: return@onEach
            // A failed ride fetch also skips the message, so no dialog opens for it.
            val ride = runCatching { orderRepository.fetchRideAsSuspend(rideId) }.getOrNull() ?: return@onEach
            reservationRidePushLiveData.value = SingleEvent(ride to type)
        }.launchIn(viewModelScope)
    }

    fun observeFirebaseDispatch() {
        // Without a cached driver model there is no uuid to subscribe with, so the call does
        // nothing.
        val uuid = driverRepository.cachedDriverModel?.uuid ?: return
        observeFirebaseDriverModel(driverRepository.getFirebaseDriver(uuid, preference.region))
    }

    /**
     * Cambodian drivers short of balance are asked once a day to pay before taking cash rides.
     */
    fun checkBalanceForCashRide() {
        viewModelScope.launch {
            val result = checkLackOfBalanceForCashRideUseCase(Unit)
            // Only a successful result whose data is a ShowDialog continues; any other outcome
            // shows nothing.
            val dialog = (result as? Resource.Success)?.dataModel as? CashRideBalance ?: return@launch
            checkBalanceForCashRide(dialog)
            // A DANGER popup offers only paying now; every other type also allows paying later.
            val type = if (dialog.type == LiabilityPopupType.DANGER) {
                LackOfBalanceDialog.ButtonType.OnlyPayNow
            } else {
                LackOfBalanceDialog.ButtonType.LaterOrPayNow
            }
            // The onPayNow destination is chosen when the button is pressed, from this dialog's
            // shbActive flag: the wallet screen when it is set, the balance screen otherwise.
            val param = LackOfBalanceDialog.Param(
                type = type,
                liabilityAmount = priceFormatter.applyCurrencyFormat(dialog.liability, dialog.currency),
                onPayNow = {
                    uiEventState.value =
                        if (dialog.shbActive) ReceivingEvent.NavigateToWalletActivity else ReceivingEvent.NavigateToBalanceActivity
                }
            )
            uiEventState.value = ReceivingEvent.ShowConfirmUnderBalanceDialog(param)
        }
    }

    fun clearUiEvent() {
        uiEventState.value = ReceivingEvent.None
    }

    /**
     * Loads the driver, document and delivery settings; a driver that was restored from a rejected
     * sign-up gets the restored-account popup.
     */
    fun driverInitialInfoCheck(tryAutoLogin: Boolean) {
        viewModelScope.launch {
            val result = getDriverInitialInfoUseCase(GetDriverInitialInfoUseCase.Param(tryAutoLogin))
            // A failed load changes nothing: the delivery info, the popup flag and the driver
            // model keep their previous values.
            if (result !is Resource.Success) return@launch
            val info = result.dataModel
            deliveryInfoLiveData.value = DeliveryInfo(info.deliveryVariable, info.deliveryKeyInVariable)
            val driver = info.driverModel
            if (driver.recovered && driver.applicationStatusForOnline == ApplicationStatusForOnline.SIGN_UP_REJECTED) {
                restoredAccountPopupState.value = true
            }
            driverModelLiveData.value = driver
        }
    }

    fun consumeRestoredAccountPopup() {
        restoredAccountPopupState.value = false
    }

    fun fetchRides(isPush: Boolean = false, rideNo: String? = null) {
        viewModelScope.launch {
            // The ride number is passed only for push-triggered fetches; otherwise rideId is null
            // even if rideNo is given.
            getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(shouldFetch = true, rideId = if (isPush) rideNo else null))
        }
    }

    fun checkNeedDailyHealthDeclaration(onDeclared: () -> Unit) {
        // When a declaration is due, onDeclared is handed to the screen instead of being run;
        // otherwise it runs at once.
        if (needDailyHealthDeclaration) openDailyHealthDeclaration(onDeclared) else onDeclared()
    }

    fun openDailyHealthDeclaration(onDeclared: () -> Unit) {
        // Emitted in a coroutine because emit can suspend; if nothing collects at that moment, the
        // request is lost.
        viewModelScope.launch { showDailyHealthDeclarationSource.emit(onDeclared) }
    }

    fun checkNeedDailyHealthDeclarationAndStartWorker() {
        if (!needDailyHealthDeclaration) return
        // The worker is started only when a declaration is due and a required time is known.
        val requiredAt = driverRepository.healthDeclarationRequiredDateTime ?: return
        viewModelScope.launch { startDailyHealthDeclarationWorkerSource.emit(requiredAt) }
    }

    fun updateOnlineStateForMeterRide(imei: String) {
        viewModelScope.launch {
            // Asks for online state true with the given imei; the result is wrapped as a single
            // event whether it succeeded or not.
            val result = updateOnlineStateUseCase(UpdateOnlineStateUseCase.Param(true, imei))
            updateOnlineForMeterRideLiveData.value = SingleEvent(result)
        }
    }

    /**
     * Starts an app-meter ride of the chosen car type at the driver's current position.
     */
    fun createMeterRide(carType: Int) {
        viewModelScope.launch {
            // If the location cannot be obtained, no ride is created and creatingMeterRide
            // receives nothing.
            val location = runCatching { driverRepository.getCurrentLocation() }.getOrNull() ?: return@launch
            val param = MeterRideParam(
                carType = carType,
                pickUpPoint = PickUpPointParam(location.lat, location.lng),
                region = preference.region,
                appMeter = true,
            )
            // Observed on the main thread so that LiveData.value can be set directly.
            orderRepository.createMeterRide(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { creatingMeterRideLiveData.value = SingleEvent(it) }
                .addTo(disposables)
        }
    }

    private val currentMeterRideLiveData = MutableLiveData<RideModel>()
    val currentMeterRide: LiveData<RideModel> get() = currentMeterRideLiveData

    private val cancelMeterRideLiveData = MutableLiveData<Resource<RideModel>>()
    val cancelMeterRide: LiveData<Resource<RideModel>> get() = cancelMeterRideLiveData

    private val finishMeterRideLiveData = MutableLiveData<Resource<RideModel>>()
    val finishMeterRide: LiveData<Resource<RideModel>> get() = finishMeterRideLiveData

    private val updateMeterRideLiveData = MutableLiveData<Resource<RideModel>>()
    val updateMeterRide: LiveData<Resource<RideModel>> get() = updateMeterRideLiveData

    private val payMeterRideRequestLiveData = MutableLiveData<Resource<RideModel>>()
    val payMeterRideRequest: LiveData<Resource<RideModel>> get() = payMeterRideRequestLiveData

    /**
     * Kept apart from disposables so that startCheckPayTimer can replace it and onCleared can stop
     * it.
     */
    private var checkPayTimer: Disposable? = null

    /**
     * Loads the driver's meter ride of this region; with active false only the cached ride is
     * served. Each result reaches [fetchMeterRide], and a ride also [currentMeterRide].
     */
    fun currentMeterRides(active: Boolean = true) {
        orderRepository.currentMeterRides(preference.region.orEmpty(), active)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                val ride = res.data?.content?.firstOrNull()
                // Only Success is rewrapped, holding the first ride of the content or null; Error
                // and Loading pass through unchanged.
                val result: Resource<RideModel?> = when (res) {
                    is Resource.Success -> Resource.Success(ride)
                    is Resource.Error -> res
                    is Resource.Loading -> res
                }
                fetchMeterRideLiveData.value = SingleEvent(result)
                // An empty result leaves currentMeterRide at its previous ride.
                ride?.let { currentMeterRideLiveData.value = it }
            }
            .addTo(disposables)
    }

    fun cancelMeterRide(id: String) {
        orderRepository.cancelMeterRide(id).subscribeMeterRide(cancelMeterRideLiveData)
    }

    fun finishSGMeterRide(id: String, distance: Double, paymentMethod: PaymentMethods) {
        orderRepository.finishSGMeterRide(id, distance, paymentMethod).subscribeMeterRide(finishMeterRideLiveData)
    }

    fun updateMeterRideFee(id: String, tollFee: Double, etcFee: Double) {
        orderRepository.updateMeterRideFee(id, tollFee, etcFee).subscribeMeterRide(updateMeterRideLiveData)
    }

    fun requestMeterRidePay(id: String, paymentMethod: PaymentMethods) {
        orderRepository.requestMeterRidePay(id, paymentMethod).subscribeMeterRide(payMeterRideRequestLiveData)
    }

    fun requestMeterRidePay(param: UpdateRideParam) {
        orderRepository.requestMeterRidePay(param).subscribeMeterRide(payMeterRideRequestLiveData)
    }

    fun checkPay(id: String) {
        // Passes no target, so the result only refreshes currentMeterRide, which the pay timer
        // reads.
        orderRepository.checkPay(id).subscribeMeterRide(null)
    }

    /**
     * Every 5 seconds, while the current meter ride is still paying, asks for its payment.
     */
    fun startCheckPayTimer() {
        // Disposing first keeps a single timer running when this is called again.
        checkPayTimer?.dispose()
        // The first tick comes 5 seconds after the start, not immediately.
        checkPayTimer = Observable.interval(5000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // When there is no ride, or its payStatus differs from PAYING, the tick does
                // nothing.
                currentMeterRide.value?.takeIf { it.payStatus == OrderStatus.PAYING.value }?.let { checkPay(it.id) }
            }
    }

    fun stopCheckPayTimer() {
        checkPayTimer?.dispose()
    }

    private fun Observable<Resource<RideModel>>.subscribeMeterRide(target: MutableLiveData<Resource<RideModel>>?) {
        observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                target?.value = res
                // Any result that carries a ride becomes the current meter ride, whatever its
                // resource state.
                res.data?.let { currentMeterRideLiveData.value = it }
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        // The pay timer is not in disposables, so it has to be stopped here.
        stopCheckPayTimer()
        super.onCleared()
    }

    /**
     * Stores the ride's latest reservation status; a ride the rider cancelled shows the
     * cancellation reward popup.
     */
    fun getAndSetLatestRideStatus(ride: RideModel) {
        viewModelScope.launch {
            // Falls back to the passed ride when the fetch fails or returns null; a missing id is
            // sent as an empty string.
            val latest = runCatching { orderRepository.fetchRideAsSuspend(ride.id.orEmpty()) }.getOrNull() ?: ride
            getAndSetReservationRideLatestStatusUseCase(GetAndSetReservationRideLatestStatusUseCase.Param(latest))
            if (latest.rideStatusEnum == RideStatus.USER_CANCELED) {
                reservationRiderCanceledLiveData.value = SingleEvent(latest)
            }
        }
    }

    fun confirmReservationRide(ride: RideModel) {
        viewModelScope.launch {
            // Rides are fetched again only after a successful confirmation.
            if (reservationConfirmUseCase(ride.id.orEmpty()) is Resource.Success) fetchRides()
        }
    }

    fun deleteReservationRideLatestStatus(ride: RideModel) {
        viewModelScope.launch {
            deleteReservationRideLatestStatusUseCase(DeleteReservationRideLatestStatusParam(ride.id.orEmpty()))
        }
    }

    private val autoClickerWarningState = MutableStateFlow<AutoClickerWarningEvent?>(null)
    val autoClickerWarningEvent: StateFlow<AutoClickerWarningEvent?> = autoClickerWarningState.asStateFlow()

    /**
     * Reports the auto-clicker; once the penalty is recorded the driver is warned, quoting the
     * driver's email.
     */
    fun autoClickerDetected() {
        viewModelScope.launch {
            if (imposeAutoClickerPenaltyUseCase(Unit) is Resource.Success) {
                // No warning appears when the penalty call fails; without a cached driver, the
                // email is empty.
                autoClickerWarningState.value = AutoClickerWarningEvent(driverRepository.cachedDriverModel?.email.orEmpty())
            }
        }
    }

    fun onAutoClickerWarningConsumed() {
        // Resetting to null lets the next detection post a new warning even when it equals the
        // last one.
        autoClickerWarningState.value = null
    }

    /**
     * The banner counts down to the start of the nearest reservation; within five minutes of it
     * the start button replaces the count.
     */
    private fun updateUpcomingReservation(ride: RideModel?) {
        // Cancelling first means only one countdown updates the banner at a time.
        upcomingReservationJob?.cancel()
        if (ride == null) {
            upcomingReservationRideState.value = null
            return
        }
        // Integer division truncates, so 1,999 ms left gives 1 second. A start time in the past
        // gives a negative value, which timerState shows as Idle and for which the countdown never
        // emits.
        val remainingSeconds = (ride.reservationRideStartTime.millis - DateTime.now().millis) / 1000
        // The banner is set before the countdown starts because executeUpcomingReservationTimer
        // emits only after its first delay.
        upcomingReservationRideState.value = UpcomingReservationRideUiModel(ride, timerState(remainingSeconds), null)
        upcomingReservationJob = executeUpcomingReservationTimer(ride, remainingSeconds)
            .onEach { upcomingReservationRideState.value = UpcomingReservationRideUiModel(ride, timerState(it), null) }
            .launchIn(viewModelScope)
    }


    /**
     * At 300 seconds or more the count is formatted by DateUtils.formatElapsedTime, for example
     * 3725 seconds as 1:02:05 and 600 as 10:00. Below 300, the banner goes Idle.
     */
    private fun timerState(remainingSeconds: Long): TimerState =
        if (remainingSeconds < 300L) TimerState.Idle else TimerState.Timer(DateUtils.formatElapsedTime(remainingSeconds))

    private val driverModelLiveData = MutableLiveData<DriverModel>()
    val driverModelResponse: LiveData<DriverModel> get() = driverModelLiveData

    private val dynamicHotZoneLiveData = MutableLiveData<Resource<DynamicHotZoneModel>>()
    val dynamicHotZoneResponse: LiveData<Resource<DynamicHotZoneModel>> get() = dynamicHotZoneLiveData

    private val availableAdDistanceState = MutableStateFlow("")
    val availableAdDistance: StateFlow<String> = availableAdDistanceState.asStateFlow()

    private val heatmapLocationSource = MutableSharedFlow<List<LatLng>>()
    val heatmapLocations: SharedFlow<List<LatLng>> = heatmapLocationSource.asSharedFlow()

    private val moveToRegionCenterSource = MutableSharedFlow<Unit>()
    val moveToRegionCenter: SharedFlow<Unit> = moveToRegionCenterSource.asSharedFlow()

    /**
     * region and city are looked up from the stored codes on every read.
     */
    val region: RegionConfiguration? get() = RegionConfiguration.fromCode(preference.region)

    val city: City? get() = City.fromCode(preference.city)

    /**
     * Reloads the driver's dispatch status, which gives the distance offered in the service
     * preferences, and the hot zones around the driver.
     */
    fun updateDriverState() {
        // The status load and the hot-zone load run in separate coroutines and do not wait for
        // each other.
        launchOnLoading(viewModelScope) {
            val status = getDriverStatusUseCase(Unit)
            if (status is Resource.Success) availableAdDistanceState.value = status.dataModel.availableAdDistance
        }
        viewModelScope.launch {
            // Without a location no hot zones are requested, and dynamicHotZoneResponse keeps its
            // old value.
            val location = runCatching { driverRepository.getCurrentLocation() }.getOrNull() ?: return@launch
            driverRepository.getDynamicHotZones(location.lat, location.lng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dynamicHotZoneLiveData.value = it }
                .addTo(disposables)
        }
    }

    /**
     * Loads the heat map around the driver; the map then shows the whole region.
     */
    fun fetchHeatmapLocation() {
        viewModelScope.launch {
            val result = getHeatmapLocationUseCase(Unit)
            if (result !is Resource.Success) return@launch
            // Each emit suspends until the current collectors take it, so the heat map is
            // delivered before the move request.
            heatmapLocationSource.emit(result.dataModel.heatMapList.map { LatLng(it.latitude, it.longitude) })
            moveToRegionCenterSource.emit(Unit)
        }
    }
}
