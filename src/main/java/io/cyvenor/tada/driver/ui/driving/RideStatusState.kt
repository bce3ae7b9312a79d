/*
 * Keeps the state of the driving screen for the ride being driven and the next one. Callers ask
 * for Firebase watches through observeRequest, which pushes an ObserveEvent into rideActionEvents.
 * The rideStatus, nextRideStatus, warningLogId, codStatusFlow and riderLocation flows each filter
 * that stream by event type and use flatMapLatest to switch to the newest ride's Firebase flow, so
 * a later request replaces the earlier watch of the same kind. Use cases for rides, routes, proxy
 * phones, changed destinations and finishing run in viewModelScope and report back through
 * StateFlows, SharedFlows and LiveData that the screen collects. The init block starts the chat,
 * long-ride-push and auto-accept collections, and the helper classes at the end write into this
 * view model's public state.
 */
package io.cyvenor.tada.driver.ui.driving

import chat.ChatManager
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.LongRidePushModel
import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import usecase.NearbyRidesUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.bank.display.PreferenceStore
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.db.dao.RideEventFlowRegistry
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.map.TadaLatLng
import app.messageview.OnlineState
import app.models.VehicleType
import app.models2.BaseViewModel
import app.ride3.GetRideStartTimeUseCase
import com.google.android.gms.maps.model.LatLng
import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import domain.ixromex.CheckIxroMexConfirmRequiredUseCase
import domain.ixromex.ConfirmIxroMexUseCase
import domain.ixromex.SetIxroMexConfirmStatusUseCase
import driver.usecase.GetAutoAcceptUiStateUseCase
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.FinishRideType
import io.cyvenor.tada.driver.model.ShareRiderLocationDataModel
import io.cyvenor.tada.driver.model.param.LatLngParam
import io.cyvenor.tada.driver.model.response.CodStatus
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.response.SyneNia
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.component.SwipeButton
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import location3.LocationClient
import org.joda.time.DateTime
import ride.usecase.ClearB2bRideUseCase
import ride.usecase.FinishRideUseCase
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.GetRouteUseCase
import ride.usecase.GetTimerFlowUseCase
import webview.Optional
import androidx.lifecycle.viewModelScope
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.callback.GroupChannelEventAdapter
import app.message.BaseMessage
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import chat.init.SendbirdChat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ride.usecase.DeprecatedUpdateRideUseCase
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.IsB2bRideUseCase

/**
 * The view model of a ride being driven: the ride and the next one, their Firebase status, the
 * map's route, the swipe button, the rider's phone and chat, changed destinations and finishing.
 */
class RideStatusState(
    private val isB2bRideUseCase: IsB2bRideUseCase,
    private val deprecatedUpdateRideUseCase: DeprecatedUpdateRideUseCase,
    private val getRideUseCase: GetRideUseCase,
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl,
    internal val preference: PreferenceStore,
    internal val navigationHelper: PriceFormatter,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
    internal val driverStateUseCase: GetProxyPhoneUseCase,
    internal val getNearbyRidesUseCase: NearbyRidesUseCase,
    internal val getRideStartTimeUseCase: GetRideStartTimeUseCase,
    internal val getTimerFlowUseCase: GetTimerFlowUseCase,
    private val getRouteUseCase: GetRouteUseCase,
    private val clearB2bRideUseCase: ClearB2bRideUseCase,
    private val finishRideUseCase: FinishRideUseCase,
    private val checkIxroMexConfirmRequiredUseCase: CheckIxroMexConfirmRequiredUseCase,
    private val confirmIxroMexUseCase: ConfirmIxroMexUseCase,
    private val setIxroMexConfirmStatusUseCase: SetIxroMexConfirmStatusUseCase,
    private val getAutoAcceptUiStateUseCase: GetAutoAcceptUiStateUseCase,
    private val chatManager: ChatManager,
) : BaseViewModel() {

    /**
     * An alias for the timer use case, through which DropOffRemainingObserver reads elapsed time.
     */
    internal val dispatchTracker: GetTimerFlowUseCase get() = getTimerFlowUseCase
    /**
     * RiderSharingObserver writes this: the timer value divided by 1000 while sharing is on, and
     * null once it is off.
     */
    val dropOffDuration = MutableStateFlow<Long?>(null)
    /**
     * DropOffRemainingObserver writes the raw timer value here while its flag is true, and null
     * otherwise.
     */
    val elapsedTimeState = MutableStateFlow<Long?>(null)

    /**
     * ChangeRideStatusCoroutine posts whatever Resource the update use case returns, so observers
     * must tell success from error themselves.
     */
    val changeRideStatus = MutableLiveData<Resource<*>>()
    val b2bDialogState = MutableStateFlow<DrivingState>(DrivingState.Hidden)
    /**
     * A MutableSharedFlow with no replay or buffer: a visibility command emitted while nothing
     * collects is dropped, not kept for a later collector.
     */
    private val _commandChannel = MutableSharedFlow<VisibilityState>()
    val commandChannel: SharedFlow<VisibilityState> = _commandChannel

    val mapActionEvents = MutableSharedFlow<DrivingNavigationEvent>()

    /**
     * Does nothing for a null ride. The B2B path needs three things at once: a successful check, a
     * true result and an ASSIGNED status. Anything else shows the swipe button and hides the
     * dialog.
     */
    fun checkB2bRideStart(ride: RideModel?) {
        viewModelScope.launch {
            ride ?: return@launch

            val result = isB2bRideUseCase(IsB2bRideUseCase.Param(ride.id))

            // For example, a confirmed B2B ride that is already at PICKUP fails the status test,
            // so the swipe button comes back and the dialog is hidden.
            if (!(result is Resource.Success<*> && result.dataModel as Boolean && ride.rideStatusEnum == RideStatus.ASSIGNED)) {
                setSwipeButtonVisibility(true)
                b2bDialogState.emit(DrivingState.Hidden)
            } else {
                // Cambodian rides skip the dialog and move straight to PICKUP. Other regions show
                // the dialog with fare and distance. Both paths hide the swipe button.
                if (ride.region == RegionConfiguration.CAMBODIA.code) {
                    changeRideStatus(ride, RideStatus.PICKUP)
                } else {
                    b2bDialogState.emit(DrivingState.Visible(isVisible = true, isFareAndDistanceVisible = true, ride))
                }
                setSwipeButtonVisibility(false)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so the order in which two quick calls reach the
     * channel depends on how those coroutines are scheduled.
     */
    fun setSwipeButtonVisibility(visible: Boolean) {
        viewModelScope.launch {
            val visibilityState = if (visible) VisibilityState.VisibleState else VisibilityState.InvisibleState
            _commandChannel.emit(visibilityState)
        }
    }

    /**
     * Fire and forget: the outcome arrives later in the changeRideStatus LiveData of the same
     * name, not as a return value.
     */
    internal fun changeRideStatus(ride: RideModel, status: RideStatus) {
        viewModelScope.launch { ChangeRideStatusCoroutine(ride, status, this@RideStatusState).run() }
    }

    /**
     * Merges the raw requests with one Firebase watch per event type. Within each type,
     * flatMapLatest drops the previous ride's flow when a new request arrives.
     */
    private fun observeEvent(): Flow<Any?> {

        return merge(
            observeActions,
            observeActions.filterIsInstance<ObserveEvent.ObserveRideStatus>().flatMapLatest {
                c -> this.observeCurrentRideStatus(c.id, c.region)
            },
            observeActions.filterIsInstance<ObserveEvent.ObserveWarningLog>().flatMapLatest {
                c -> this.observeCurrentRideFirebaseWarningLog(c.id, c.region)
            },
            observeActions.filterIsInstance<ObserveEvent.ObserveRiderShareLocation>().flatMapLatest {
                    c -> this.observeCurrentRideFirebaseRiderShareLocation(c.id, c.region)
            },
            observeActions.filterIsInstance<ObserveEvent.ObserveNextRideStatus>().flatMapLatest {
                    c -> this.observeNextRideStatus(c.id, c.region)
            },
            observeActions.filterIsInstance<ObserveEvent.ObserveCodStatus>().flatMapLatest {
                    c -> this.observeCurrentRideCodStatus(c.id, c.region)
            }

        )
    }



    /**
     * True only when the details exist and their status is SwipeStatus.DropOff. Null details or
     * any other status give false.
     */
    private fun Flow<RideStatusDetails?>.mapToStatus(): Flow<Boolean> =
        map { it?.status?.takeIf { it is SwipeButton.SwipeStatus.DropOff }?.let { true } ?: false }

    fun Flow<RideShareState>.mapToBoolean(): Flow<Boolean> =
        map { it is RideShareState.Share }

    // ─── The rides on screen ───────────────────────────────────────────────────────

    private val currentRideState = MutableStateFlow<RideModel?>(null)
    /**
     * A read-only view of currentRideState, which only updateCurrentRide sets.
     */
    val currentRide: StateFlow<RideModel?> = currentRideState.asStateFlow()

    /**
     * Set with setValue, so it must be written from the main thread, which viewModelScope's
     * dispatcher provides for fetchCurrentRide.
     */
    private val nextRideState = MutableLiveData<RideModel?>()
    val nextRide: LiveData<RideModel?> get() = nextRideState

    val upcomingReservationRide = MutableLiveData<Optional<RideModel?>>()

    /**
     * Read from the repository on every access. Neither region nor city is cached here.
     */
    val region: RegionConfiguration? get() = driverRepository.region

    val city: City? get() = driverRepository.city

    /**
     * Takes the ride as the one being driven and starts watching its status, COD status,
     * warning log and shared rider location.
     */
    fun updateCurrentRide(ride: RideModel) {
        // The ride is stored before the watches are requested, so collectors of currentRide see
        // the new ride no later than its Firebase updates.
        currentRideState.value = ride
        observeRequest(ObserveEvent.ObserveRideStatus(ride.id, ride.region))
        observeRequest(ObserveEvent.ObserveCodStatus(ride.id, ride.region))
        observeRequest(ObserveEvent.ObserveWarningLog(ride.id, ride.region))
        observeRequest(ObserveEvent.ObserveRiderShareLocation(ride.id, ride.region))
        // updateSwipeUiState gets the view model and the ride in a separate coroutine, so it does
        // not delay the four requests above.
        viewModelScope.launch { updateSwipeUiState(this@RideStatusState, ride) }
    }

    /**
     * A null ride clears nextRide but sends no event, so the earlier next-ride watch keeps running
     * and nextRideStatus keeps its last value.
     */
    fun updateNextRide(ride: RideModel?) {
        nextRideState.value = ride
        ride?.let { observeRequest(ObserveEvent.ObserveNextRideStatus(it.id, it.region)) }
    }

    /**
     * Reloads the driver's rides. Without an ongoing ride the screen moves on through
     * [onOnGoingRideIsNull].
     */
    fun fetchCurrentRide() {
        viewModelScope.launch {
            // A failed fetch returns early and leaves the current, next and reservation rides as
            // they were.
            val response = getNearbyRidesUseCase(NearbyRidesUseCase.NearbyRidesParam(true))
            if (response !is Resource.ResourceSuccess) return@launch
            val rides = response.dataModel
            updateNextRide(rides.next)
            // Optional wraps a possibly missing reservation, so "no reservation" is still posted
            // as a value rather than skipped.
            upcomingReservationRide.value = Optional(rides.upcomingReservation)
            val ongoing = rides.ongoing
            if (ongoing == null) {
                // Passes the id of the ride shown until now, so OnGoingRideIsNullCoroutine can
                // tell "never had a ride" (null) from "the ride just ended", which may lead to the
                // review screen.
                onOnGoingRideIsNull(currentRideState.value?.id)
            } else {
                updateCurrentRide(ongoing)
            }
        }
    }

    // ─── Firebase watches, requested through observeRequest ───────────────────────

    internal val rideActionEvents = MutableSharedFlow<ObserveEvent>(extraBufferCapacity = 8)
    private val observeActions: Flow<ObserveEvent> get() = rideActionEvents

    fun observeRequest(event: ObserveEvent) {
        viewModelScope.launch { RequestObserver(this@RideStatusState, event).invoke(this) }
    }

    /**
     * Wrapping the call in flow{} defers getFirebaseRide until collection, so each flatMapLatest
     * switch asks the repository again. A null region falls back to the Singapore code.
     */
    private fun firebaseRide(id: String, region: String?, category: RideEventFlowRegistry.RideCategory): Flow<FirebaseRentalModel> =
        flow { emitAll(orderRepository.getFirebaseRide(id, region ?: RegionConfiguration.SINGAPORE.code, category)) }

    private fun observeCurrentRideStatus(id: String, region: String?) =
        firebaseRide(id, region, RideEventFlowRegistry.RideCategory.OnGoing).mapRideStatus()

    /**
     * A null id gives an empty flow, so no Firebase listener is opened for it.
     */
    private fun observeCurrentRideFirebaseWarningLog(id: String?, region: String?): Flow<String> =
        if (id == null) emptyFlow() else firebaseRide(id, region, RideEventFlowRegistry.RideCategory.OnGoing).mapWarningLogId()

    private fun observeCurrentRideFirebaseRiderShareLocation(id: String, region: String?) =
        firebaseRide(id, region, RideEventFlowRegistry.RideCategory.OnGoing).mapRiderLocation()

    private fun observeNextRideStatus(id: String, region: String?) =
        firebaseRide(id, region, RideEventFlowRegistry.RideCategory.Next).mapRideStatus()

    private fun observeCurrentRideCodStatus(id: String, region: String?) =
        firebaseRide(id, region, RideEventFlowRegistry.RideCategory.OnGoing).mapCodStatus()

    /**
     * Eagerly starts collecting when the view model is built and holds null until the first
     * status. Later collectors get the latest status at once.
     */
    val rideStatus: StateFlow<RideStatus?> = observeActions.filterIsInstance<ObserveEvent.ObserveRideStatus>()
        .flatMapLatest { observeCurrentRideStatus(it.id, it.region) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val nextRideStatus: StateFlow<RideStatus?> = observeActions.filterIsInstance<ObserveEvent.ObserveNextRideStatus>()
        .flatMapLatest { observeNextRideStatus(it.id, it.region) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * shareIn without replay gives new collectors only later ids. distinctUntilChanged drops an id
     * equal to the one before it, even when it comes from a newly watched ride.
     */
    val warningLogId: SharedFlow<String> = observeActions.filterIsInstance<ObserveEvent.ObserveWarningLog>()
        .flatMapLatest { observeCurrentRideFirebaseWarningLog(it.id, it.region) }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    val codStatusFlow: StateFlow<CodStatus?> = observeActions.filterIsInstance<ObserveEvent.ObserveCodStatus>()
        .flatMapLatest { observeCurrentRideCodStatus(it.id, it.region) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val riderLocation: StateFlow<ShareRiderLocationDataModel?> = observeActions.filterIsInstance<ObserveEvent.ObserveRiderShareLocation>()
        .flatMapLatest { observeCurrentRideFirebaseRiderShareLocation(it.id, it.region) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // ─── Map ───────────────────────────────────────────────────────────────────────

    private val slideLayoutInfoState = MutableLiveData<Triple<Boolean, Int, Boolean>>()

    /** Whether the ride card is open, its height, and whether only the map padding must follow. */
    val slideLayoutInfo: LiveData<Triple<Boolean, Int, Boolean>> get() = slideLayoutInfoState

    /**
     * paddingOnly defaults to false, so callers that only open or close the card need not pass it.
     */
    fun updateSlideLayoutInfo(isOpened: Boolean, height: Int, paddingOnly: Boolean = false) {
        slideLayoutInfoState.value = Triple(isOpened, height, paddingOnly)
    }

    /**
     * replay = 1 keeps the last route for a collector that subscribes after the request, such as a
     * recreated map.
     */
    private val routeState = MutableSharedFlow<EncodedPolyLine>(replay = 1)
    val route: SharedFlow<EncodedPolyLine> = routeState.asSharedFlow()

    /**
     * Asks for a route through exactly two points, origin then destination. A failed request emits
     * nothing, so the last route stays on screen.
     */
    fun requestRoute(vehicleType: VehicleType, origin: LatLng, destination: LatLng) {
        viewModelScope.launch {
            val param = GetRouteUseCase.Param(
                listOf(LatLngParam(origin.latitude, origin.longitude), LatLngParam(destination.latitude, destination.longitude)),
                vehicleType,
                true,
            )
            val response = getRouteUseCase(param)
            if (response is Resource.ResourceSuccess) {
                val route = response.dataModel
                routeState.emit(
                    EncodedPolyLine(
                        route.encodedPolyLine,
                        route.distancesFromRoad?.encodedPickupPolyline,
                        route.distancesFromRoad?.encodedDestinationPolyline,
                    )
                )
            }
        }
    }

    /** The points driven so far on a live-drawn route. */
    val cachedRoute = mutableListOf<LatLng>()
    val liveRouteState = MutableSharedFlow<List<LatLng>>()
    val liveRoute: SharedFlow<List<LatLng>> get() = liveRouteState

    /**
     * The one-argument member launches a coroutine and calls the two-argument suspend
     * drawLiveRoute with this view model.
     */
    internal fun drawLiveRoute(locationClient: LocationClient) {
        viewModelScope.launch { drawLiveRoute(locationClient, this@RideStatusState) }
    }

    private val riderShareState = MutableStateFlow<RideShareState>(RideShareState.Hide)
    val riderShareLocationUiState: StateFlow<RideShareState> = riderShareState.asStateFlow()

    /**
     * Shows the marker only when showRiderLocation is exactly true and a location is present. A
     * false or null flag hides it.
     */
    fun updateRiderMarker(model: ShareRiderLocationDataModel) {
        val location = model.riderLocation
        riderShareState.value = if (model.showRiderLocation == true && location != null) {
            // Epoch seconds arrive as a string and are multiplied by 1000 for DateTime. For
            // example, "60" becomes 60000 ms. A missing or unparsable value such as "abc" gives an
            // empty label.
            val updated = model.lastRlUpdateEpochSecond?.toLongOrNull()?.let { DateTime(it * 1000).toString("HH:mm") }.orEmpty()
            RideShareState.Share(LatLng(location.latitude, location.longitude), updated)
        } else {
            RideShareState.Hide
        }
    }

    /** True while the ride heads for a pick-up point inside an airport zone. */
    fun isInProgressSyneNia(): Boolean {
        val ride = currentRideState.value ?: return false
        // The status test compares enum order, so it depends on RideStatus listing PICKUP_ARRIVED
        // after the earlier stages. A ride with no pick-up also passes the first test, since null
        // differs from SyneNia.None.
        return ride.pickUp?.syneNia != SyneNia.None && ride.rideStatusEnum < RideStatus.PICKUP_ARRIVED
    }

    private val ttsPlayState = MutableStateFlow(DrivingStage.None)
    val ttsPlay: StateFlow<DrivingStage> = ttsPlayState.asStateFlow()

    /** The first fix of an airport pick-up starts the spoken guidance. */
    fun updateDriverLocation(previous: TadaLatLng?, current: TadaLatLng) {
        // Only the first fix, when there is no previous location, can start the guidance. A second
        // FollowThePath write does not re-emit, because StateFlow drops equal values.
        if (previous == null && isInProgressSyneNia()) {
            ttsPlayState.value = DrivingStage.FollowThePath
        }
    }

    // ─── Swipe button ──────────────────────────────────────────────────────────────

    val swipeState = MutableStateFlow<RideStatusDetails?>(null)
    val swipeButtonState: SharedFlow<VisibilityState> get() = commandChannel

    /**
     * combine emits only after both sources have a value. Timer results that are not Success are
     * filtered out, so errors do not reach dropOffTimerMapper.
     */
    val dropOffTimer: Flow<Int?> = combine(
        swipeState,
        getTimerFlowUseCase(Unit).filterIsInstance<Resource.Success<Long>>().map { it.dataModel },
    ) { state, now -> dropOffTimerMapper(state, now) }

    val ongoingNullUiEvent: SharedFlow<DrivingNavigationEvent> get() = mapActionEvents

    fun hideB2bDialog(ride: RideModel) {
        viewModelScope.launch {
            // The dialog is hidden, but the state stays Visible with isVisible false, so
            // isB2bRideActive keeps returning true. Fare and distance stay enabled outside
            // Cambodia.
            b2bDialogState.emit(DrivingState.Visible(false, ride.region != RegionConfiguration.CAMBODIA.code, ride))
        }
    }

    /** A B2B ride is active while its confirm dialog is up. */
    fun isB2bRideActive(): Boolean = b2bDialogState.value is DrivingState.Visible

    fun clearB2bRide() {
        viewModelScope.launch { clearB2bRideUseCase(Unit) }
    }

    // ─── Proxy phone ───────────────────────────────────────────────────────────────

    val isRefreshingChannel = MutableStateFlow(false)
    val isVisible: StateFlow<Boolean> get() = isRefreshingChannel
    val showProxyPhoneLoadingIndicator: StateFlow<Boolean> get() = isRefreshingChannel

    /**
     * No replay: a phone result emitted while nothing collects is lost. phoneCallRequest and
     * proxyPhoneResponse are two names for this same flow.
     */
    val rideChannel = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val phoneCallRequest: SharedFlow<GetProxyPhoneUseCase.Result> get() = rideChannel
    val proxyPhoneResponse: SharedFlow<GetProxyPhoneUseCase.Result> get() = rideChannel

    /**
     * rideDialog and proxyPhoneErrorPopup are the same flow, so every collector of either one gets
     * every ride emitted.
     */
    val rideEventsShared = MutableSharedFlow<RideModel>()
    val rideDialog: SharedFlow<RideModel> get() = rideEventsShared
    val proxyPhoneErrorPopup: SharedFlow<RideModel> get() = rideEventsShared

    /**
     * Loads the number to call the rider on; proxy-call regions show the channel refresh
     * indicator meanwhile, others the progress.
     */
    fun getRiderPhone(ride: RideModel?) {
        ride ?: return
        // fromCode may give null for an unknown region code, and such regions count as not
        // supporting proxy calls.
        val isProxyCallRegion = RegionConfiguration.fromCode(ride.region)?.supportProxyCallRegion == true
        viewModelScope.launch { RiderPhoneLoader(this@RideStatusState, ride, isProxyCallRegion).load() }
    }

    // ─── Chat ──────────────────────────────────────────────────────────────────────

    val sendBirdData = MutableStateFlow<SendBirdDataModel?>(null)
    /**
     * Both getters expose sendBirdData, which SendBirdDataCollector fills from the repository,
     * including null.
     */
    val sendbirdMessage: StateFlow<SendBirdDataModel?> get() = sendBirdData
    val sendBirdMessageSdkV4State: StateFlow<SendBirdDataModel?> get() = sendBirdData

    private val createChatDialogState = MutableSharedFlow<ChatDialogCreateInfo>()
    val createChatDialogEvent: SharedFlow<ChatDialogCreateInfo> = createChatDialogState.asSharedFlow()

    /**
     * A message of the ride being driven opens a dialog that leads to its chat; the ride type
     * is null for other rides.
     */
    fun showSendbirdMessageDialog(model: SendBirdDataModel, rideType: RideType?, rideId: String) {
        // Without a ride type nothing is emitted, so messages for other rides open no dialog.
        rideType ?: return
        val param = ConfirmRideDialog.Param(
            rideType,
            model.sender.name,
            model.formattedSentTime(dateTimeLocalizeFormatter),
            model.sendbirdMessage,
            model.isLocalizedMessage(),
        )
        viewModelScope.launch { createChatDialogState.emit(ChatDialogCreateInfo(param, rideId)) }
    }

    private val chatUrlState = MutableStateFlow<String?>(null)

    /** Whether the chat at the last connected chat url holds messages the driver has not read. */
    val hasNewMessage = MutableLiveData<Boolean>()

    /** Emits true for each message received in the chat at the last connected url while collected. */
    val newChatMessages: Flow<Boolean> = callbackFlow {
        // Inside callbackFlow, hashCode() belongs to the producer scope, so each collection
        // registers under its own id and awaitClose removes only that handler.
        val handlerId = "$NEW_CHAT_MESSAGE_HANDLER_ID${hashCode()}"
        SendbirdChat.addChannelHandler(handlerId, ChannelMessageListener { channel, _ ->
            if (channel.url == chatUrlState.value) trySend(true)
        })
        awaitClose { SendbirdChat.removeChannelHandler(handlerId) }
    }

    /** Connects the driver to the chat server for a ride whose chat lives at [chatUrl]. */
    fun connectChatServer(chatUrl: String) {
        // A blank url returns before chatUrlState changes, so the last chat stays the one that is
        // matched.
        if (chatUrl.isBlank()) return
        chatUrlState.value = chatUrl
        // The channel callback may run off the main thread, hence postValue. A null channel posts
        // nothing and leaves hasNewMessage unchanged.
        chatManager.connectChatServer(onSuccess = {
            GroupChannel.getChannel(chatUrl) { channel, _ ->
                channel?.let { hasNewMessage.postValue(it.unreadMessageCount > 0) }
            }
        })
    }

    // ─── COD (changed destination) ─────────────────────────────────────────────────

    private val showCodRequestState = MutableSharedFlow<RideModel>()
    val showCodRequest: SharedFlow<RideModel> = showCodRequestState.asSharedFlow()

    /** Asks the driver to confirm a changed destination once per ride. */
    fun checkIsCodConfirmed(ride: RideModel) {
        viewModelScope.launch {
            val result = checkIxroMexConfirmRequiredUseCase(CheckIxroMexConfirmRequiredUseCase.Param(ride))
            // A failed check and a "not required" answer both end silently, with no prompt and no
            // error.
            if (result is Resource.ResourceSuccess && result.dataModel.isConfirmRequired) {
                showCodRequestState.emit(ride)
            }
        }
    }

    fun getIxroMexInfo(rideId: String) {
        viewModelScope.launch {
            val result = getRideUseCase(GetRideParameters(rideId))
            // Loads the ride fresh by id before the check, so the check sees the server's latest
            // destination data.
            if (result is Resource.ResourceSuccess) checkIsCodConfirmed(result.dataModel)
        }
    }

    fun confirmCod(rideId: String) {
        viewModelScope.launch {
            val result = confirmIxroMexUseCase(ConfirmIxroMexUseCase.Param(true, rideId))
            if (result is Resource.ResourceSuccess) {
                // After the server accepts, the confirmation is recorded locally, and the returned
                // ride replaces the current one, which restarts all four watches for it.
                setIxroMexConfirmStatusUseCase(SetIxroMexConfirmStatusUseCase.Param(rideId))
                updateCurrentRide(result.dataModel)
            }
        }
    }

    // ─── Finishing ─────────────────────────────────────────────────────────────────

    private val finishRideState = MutableSharedFlow<FinishRideType>()
    val finishRide: SharedFlow<FinishRideType> = finishRideState.asSharedFlow()

    val mainUiState = MutableStateFlow(PreFraudsCheckUiState())
    val preFraudsCheckUiState: StateFlow<PreFraudsCheckUiState> = mainUiState.asStateFlow()

    /**
     * Holds the ride and drop-off point from the moment the Cambodian dialog opens until the
     * driver confirms or dismisses it.
     */
    private var pendingFinish: Pair<RideModel, LatLngPoint>? = null

    /** Cambodia asks through the pre-frauds dialog before the ride is finished. */
    fun khShowPreFraudsDialog(point: LatLngPoint, response: PreFraudsCheckResponse) {
        // Without a current ride this stays null, so confirming the dialog only hides it.
        pendingFinish = currentRideState.value?.let { it to point }
        FraudWarningUpdater(response, this, point).update()
    }

    fun onPositivePreFraudsCheckDialog() {
        mainUiState.update { it.copy(isVisible = false) }
        // The pair is used before it is cleared. Swapping these two lines would make the positive
        // button finish nothing.
        pendingFinish?.let { (ride, point) -> prepareFinishRide(ride, point) }
        pendingFinish = null
    }

    fun onDismissPreFraudsCheckDialog() {
        mainUiState.update { it.copy(isVisible = false) }
        pendingFinish = null
    }

    fun onWaitingShieldDismiss() {
        mainUiState.update { it.copy(confirmButtonEnabled = true) }
    }

    /** Finishes the ride at the given drop-off and hands the finished ride to the screen. */
    fun prepareFinishRide(ride: RideModel, point: LatLngPoint) {
        viewModelScope.launch {
            startLoading()
            val result = finishRideUseCase(FinishRideUseCase.Param(ride.id, point))
            // Loading ends before either outcome is reported, so the screen is no longer busy when
            // the finish event or error arrives.
            endLoading()
            if (result is Resource.ResourceSuccess) {
                finishRideState.emit(result.dataModel.finishRideType)
            } else if (result is Resource.ResourceError) {
                val message = result.errorModel?.message
                // The fake-GPS error is recognized by comparing its message with the repository's
                // constant. Any other message goes to the toast. A null message writes null, which
                // looks the same as a consumed toast.
                if (message == driverRepository.ERROR_FAKE_GPS_DETECTED) fakeLocationState.emit(Unit)
                else mvlErrorToastState.value = message
            }
        }
    }

    // ─── Long ride push ────────────────────────────────────────────────────────────

    val driverActionChannel = MutableStateFlow<DrivingDialogEvent>(DrivingDialogEvent.DismissDialog)
    val longRidePushUiState: StateFlow<DrivingDialogEvent> get() = driverActionChannel

    private val finishRideByLongRidePushState = MutableSharedFlow<FinishRideByLongRidePushUiEvent>()
    val finishRideByLongRidePush: SharedFlow<FinishRideByLongRidePushUiEvent> = finishRideByLongRidePushState.asSharedFlow()

    fun finishRideByPush(rideId: String, driverLatLongPoint: LatLngPoint) {
        viewModelScope.launch {
            // Fetches the pushed ride by id. If the fetch fails, no finish event is emitted.
            val result = getRideUseCase(GetRideParameters(rideId))
            if (result is Resource.ResourceSuccess) {
                finishRideByLongRidePushState.emit(FinishRideByLongRidePushUiEvent(driverLatLongPoint, result.dataModel))
            }
        }
    }

    fun onLongRidePushDialogShown() {
        driverActionChannel.value = DrivingDialogEvent.DismissDialog
    }

    // ─── Online state ──────────────────────────────────────────────────────────────

    val onlineStateFlow: StateFlow<Boolean> get() = driverRepository.onlineState

    val updateOnlineStateFlow = MutableStateFlow(false)
    val updateOnlineState: StateFlow<Boolean> = updateOnlineStateFlow.asStateFlow()

    fun updateOnlineStateConsumed() {
        updateOnlineStateFlow.value = false
    }

    /**
     * replay = 1 gives a collector that arrives later the last auto-accept state.
     */
    val notDisplayedState = MutableSharedFlow<OnlineState>(replay = 1)
    val autoAcceptUiStateFlow: SharedFlow<OnlineState> get() = notDisplayedState

    val autoAcceptDisabledState = MutableStateFlow<AutoAcceptDisabledUiModel?>(null)
    val autoAcceptDisabledUiModel: StateFlow<AutoAcceptDisabledUiModel?> = autoAcceptDisabledState.asStateFlow()

    fun autoAcceptDisabledDialogConsumed() {
        autoAcceptDisabledState.value = null
    }

    // ─── Messages to the screen ────────────────────────────────────────────────────

    private val toastState = MutableStateFlow<String?>(null)
    val toastMessage: StateFlow<String?> = toastState.asStateFlow()

    fun toastMessageConsumed() {
        toastState.value = null
    }

    private val mvlErrorToastState = MutableStateFlow<String?>(null)
    val mvlErrorToastMessage: StateFlow<String?> = mvlErrorToastState.asStateFlow()

    fun mvlErrorToastMessageConsumed() {
        mvlErrorToastState.value = null
    }

    val guideMessage = MutableStateFlow<String?>(null)

    private val navigationDialogVisible = MutableStateFlow(false)
    val isNavigationDialogVisible: StateFlow<Boolean> = navigationDialogVisible.asStateFlow()

    fun setNavigationDialogVisibility(visible: Boolean) {
        navigationDialogVisible.value = visible
    }

    val accidentGuidelinesState = MutableSharedFlow<Unit>()
    val navigateToAccidentGuidelines: SharedFlow<Unit> = accidentGuidelinesState.asSharedFlow()

    private val fakeLocationState = MutableSharedFlow<Unit>()
    val fakeLocationDetected: SharedFlow<Unit> = fakeLocationState.asSharedFlow()

    val tutorialState = MutableStateFlow<TutorialModel?>(null)
    val tutorialInfo: StateFlow<TutorialModel?> = tutorialState.asStateFlow()

    data class RideStatusDetails(val ride: RideModel, val status: SwipeButton.SwipeStatus)

    companion object {
        /** How long after the ride starts the drop-off swipe stays blocked. */
        const val DROP_OFF_DURATION = 10_000L
        private const val NEW_CHAT_MESSAGE_HANDLER_ID = "CHANNEL_HANDLER_RIDE_STATUS_NEW_MESSAGE"
    }

    /**
     * Sits after every property, so all state exists before these collectors start writing. The
     * three collections last as long as viewModelScope.
     */
    init {
        viewModelScope.launch { orderRepository.sendBirdMessageSharedFlow.collect(SendBirdDataCollector(this@RideStatusState)) }
        viewModelScope.launch { orderRepository.longRidePush.collect(LongRidePushVmCollector(this@RideStatusState)) }
        // Each emitted value gets its own AutoAcceptStateCollector built around this view model.
        viewModelScope.launch { getAutoAcceptUiStateUseCase(Unit).collect { AutoAcceptStateCollector(this@RideStatusState).collect(it) } }
    }

    internal class ChangeRideStatusCoroutine(
        private val ride: RideModel,
        private val status: RideStatus,
        private val rideStatusState: RideStatusState,
    ) {
        suspend fun run() {
            // Null entries are dropped from the waypoints, and a null list stays null rather than
            // becoming empty.
            val updateRideParam = UpdateRideParam(
                id = ride.id,
                rideStatus = status.value,
                wayPointList = ride.wayPointList?.filterNotNullTo(ArrayList())
            )

            val response =
                rideStatusState.deprecatedUpdateRideUseCase(DeprecatedUpdateRideUseCase.Param(updateRideParam, ride.rideType))

            // postValue lets this be called from any thread. The latest response replaces any
            // earlier one not yet seen.
            rideStatusState.changeRideStatus.postValue(response)
        }
    }

    internal fun onOnGoingRideIsNull(ongoingRideId: String?) {
        viewModelScope.launch { OnGoingRideIsNullCoroutine(ongoingRideId, this@RideStatusState).run() }
    }

    internal class OnGoingRideIsNullCoroutine(
        private val ongoingRideId: String?,
        private val rideStatusState: RideStatusState,
    ) {
        suspend fun run() {
            // With no previous ride, the screen goes to the receiving screen. The toast is
            // suppressed while the B2B state is Visible.
            val driverMapActionEvent = if (ongoingRideId == null) {
                DrivingNavigationEvent.NavigateToReceiving(showToast = !rideStatusState.isB2bRideActive())
            } else { // intercept any unrated rides and move driver to rating
                val rideIsNotRated = rideStatusState.getRideUseCase(GetRideParameters(ongoingRideId))
                // A failed lookup or a non-Success result gives null, and the driver is sent to
                // the receiving screen rather than the review.
                val rideData = (rideIsNotRated as? Resource.Success<*>)?.dataModel as RideModel?

                if (rideData?.rideStatusEnum == RideStatus.FINISHED)
                    DrivingNavigationEvent.NavigateToReview(rideData)
                else
                    DrivingNavigationEvent.NavigateToReceiving(showToast = !rideStatusState.isB2bRideActive())
            }
            rideStatusState.mapActionEvents.emit(driverMapActionEvent)
        }
    }

    // Passes on only the ride status events of the wrapped flow.
    class RideStatusFilterFlow(private val wrapped: Flow<ObserveEvent>) : Flow<ObserveEvent.ObserveRideStatus> {
        override suspend fun collect(collector: FlowCollector<ObserveEvent.ObserveRideStatus>) {
            wrapped.collect { value ->
                if (value is ObserveEvent.ObserveRideStatus) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only the warning log events of the wrapped flow.
    class WarningLogFilterFlow(private val wrapped: Flow<ObserveEvent>) : Flow<ObserveEvent.ObserveWarningLog> {
        override suspend fun collect(collector: FlowCollector<ObserveEvent.ObserveWarningLog>) {
            wrapped.collect { value ->
                if (value is ObserveEvent.ObserveWarningLog) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only the COD status events of the wrapped flow.
    class CodStatusFilterFlow(private val wrapped: Flow<ObserveEvent>) : Flow<ObserveEvent.ObserveCodStatus> {
        override suspend fun collect(collector: FlowCollector<ObserveEvent.ObserveCodStatus>) {
            wrapped.collect { value ->
                if (value is ObserveEvent.ObserveCodStatus) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Only received messages are forwarded to the callback. Deletions, edits, read status and
     * typing are received but ignored.
     */
    class ChannelMessageListener(
        private val onMessageReceived: (channel: BaseChannel, message: BaseMessage) -> Unit
    ) : GroupChannelEventAdapter() {
        override fun onMessageDeleted(channel: BaseChannel, messageId: Long) {

        }

        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            onMessageReceived.invoke(channel, message)
        }

        override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {

        }

        override fun onReadStatusUpdated(channel: GroupChannel) {

        }

        override fun onTypingStatusUpdated(channel: GroupChannel) {

        }
    }
}

// Maps each rental model of the source flow to its ride status.
class RideStatusMappedFlow(private val source: Flow<FirebaseRentalModel>) :
    Flow<RideStatus> {

    /**
     * Each collection builds a new mapping collector, so several collectors never share state.
     */
    override suspend fun collect(collector: FlowCollector<RideStatus>) {

        val statusCollector = RideStatusMapCollector(collector)
        source.collect(statusCollector)
    }

    class RideStatusMapCollector(private val collector: FlowCollector<RideStatus>) :
        FlowCollector<FirebaseRentalModel> {
        override suspend fun emit(value: FirebaseRentalModel) {
            // The status comes from getRideStatus on each Firebase model, one emission per model.
            collector.emit(value.getRideStatus())
        }
    }
}

/**
 * Each collection wraps the downstream collector in a new RideStatusFlowCollector and collects the
 * nullable source into it.
 */
class RideStatusFlow(private val source: Flow<RideStatus?>) :
    Flow<RideStatus> {

    override suspend fun collect(collector: FlowCollector<RideStatus>) {
        val statusCollector = RideStatusFlowCollector(collector)
        source.collect(statusCollector)
    }
}


/**
 * A suspend function object that emits the event into rideActionEvents. It suspends only if all 8
 * buffer slots are full while collectors lag.
 */
class RequestObserver(
    private val viewModel: DrivingViewModel,
    private val event: ObserveEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rideActionEvents.emit(event)
    }
}

class LongRidePushVmCollector(private val viewModel: DrivingViewModel) :
    FlowCollector<LongRidePushModel?> {

    /**
     * A null push dismisses the dialog at once, without asking the server for rides.
     */
    override suspend fun emit(value: LongRidePushModel?) {

        if (value == null) {
            viewModel.driverActionChannel.value = DrivingDialogEvent.DismissDialog
            return
        }

        // Refetches the driver's rides for every push to learn which ride is ongoing now.
        val response =
            viewModel.getNearbyRidesUseCase.invoke(NearbyRidesUseCase.NearbyRidesParam(true))
        val ongoingId: String? = when (response) {
            is Resource.ResourceSuccess -> {
                response.dataModel?.ongoing?.id
            }
            else -> null
        }

        // Only show the dialog for the ride that is currently ongoing
        if (ongoingId != value.rideId) return

        viewModel.driverActionChannel.value = DrivingDialogEvent.ShowDialog(
            titleText = value.title,
            subText = value.subText,
            rideId = value.rideId
        )
    }
}


class SendBirdDataCollector(private val viewModel: DrivingViewModel) :
    FlowCollector<SendBirdDataModel?> {
    override suspend fun emit(value: SendBirdDataModel?) {
        // A null value is stored as well, which clears sendbirdMessage for its collectors.
        viewModel.sendBirdData.value = value
    }
}


class RiderSharingObserver(private val viewModel: DrivingViewModel) :
    suspend (Boolean) -> Unit {

    /**
     * While the flag is true, collectLatest keeps this call suspended for as long as the timer
     * runs. It stops only when the caller's coroutine is cancelled.
     */
    override suspend fun invoke(isSharing: Boolean) {

        if (isSharing) {
            val durationTimeFlow =
                viewModel.getTimerFlowUseCase.invoke(Unit)
                    .transformLatest { result ->
                        if (result is Resource.ResourceSuccess) {
                            // Integer division drops the remainder: 65999 becomes 65. Results that
                            // are not ResourceSuccess are skipped.
                            emit(result.dataModel / 1000)
                        }
                    }

            durationTimeFlow.collectLatest {
                viewModel.dropOffDuration.value = it
            }
        } else {
            viewModel.dropOffDuration.value = null
        }
    }
}

class DropOffRemainingObserver(private val viewModel: DrivingViewModel) :
    suspend (Boolean) -> Unit {

    /**
     * Same shape as RiderSharingObserver, but it reads the timer through dispatchTracker, checks
     * for Resource.Success and stores the value undivided.
     */
    override suspend fun invoke(isSharing: Boolean) {
        if (isSharing) {
            val elapsedTimeFlow =
                viewModel.dispatchTracker.invoke(Unit)
                    .transformLatest { result ->
                        if (result is Resource.Success) {
                            emit(result.dataModel)
                        }
                    }
            elapsedTimeFlow.collectLatest {
                viewModel.elapsedTimeState.value = it
            }
        } else {
            viewModel.elapsedTimeState.value = null
        }
    }
}
