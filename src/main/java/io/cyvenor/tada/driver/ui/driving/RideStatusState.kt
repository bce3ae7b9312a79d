package io.cyvenor.tada.driver.ui.driving

import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import data.DataState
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sendbird.android.channel.BaseChannel
import app.channel.GroupChannel
import com.sendbird.android.handler.GroupChannelHandler
import app.message.BaseMessage
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ride.usecase.DeprecatedUpdateRideUseCase
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.IsB2bRideUseCase

class RideStatusState(
    private val isB2bRideUseCase: IsB2bRideUseCase,
    private val deprecatedUpdateRideUseCase: DeprecatedUpdateRideUseCase,
    private val getRideUseCase: GetRideUseCase,
) : ViewModel() {
    val changeRideStatus = MutableLiveData<Resource<*>>()
    val b2bDialogState = MutableStateFlow<DrivingState>(DrivingState.Hidden)
    /**
     * Without replay or buffer, a command emitted while nothing collects is dropped and not
     * delivered later.
     */
    private val _commandChannel = MutableSharedFlow<VisibilityState>()
    val commandChannel: SharedFlow<VisibilityState> = _commandChannel

    /**
     * Without replay, navigation events emitted before a collector subscribes are lost.
     */
    val mapActionEvents = MutableSharedFlow<DrivingNavigationEvent>()

    fun checkB2bRideStart(ride: RideModel?) {
        viewModelScope.launch {
            // A null ride leaves the dialog state and the swipe button unchanged.
            ride ?: return@launch

            val result = isB2bRideUseCase(IsB2bRideUseCase.Param(ride.id))

            // The B2B path needs all three: a successful lookup, a true result and an ASSIGNED
            // ride. A failed lookup falls through to showing the swipe button.
            if (!(result is Resource.Success<*> && result.dataModel as Boolean && ride.rideStatusEnum == RideStatus.ASSIGNED)) {
                setSwipeButtonVisibility(true)
                b2bDialogState.emit(DrivingState.Hidden)
            } else {
                // Rides in this region skip the B2B dialog and move straight to PICKUP.
                if (ride.region == RegionConfiguration.CAMBODIA.code) {
                    changeRideStatus(ride, RideStatus.PICKUP)
                } else {
                    b2bDialogState.emit(DrivingState.Visible(isVisible = true, isFareAndDistanceVisible = true, ride))
                }
                // The swipe button is hidden both when the status is changed directly and when the
                // dialog is shown.
                setSwipeButtonVisibility(false)
            }
        }
    }

    fun setSwipeButtonVisibility(visible: Boolean) {
        viewModelScope.launch {
            val visibilityState = if (visible) VisibilityState.VisibleState else VisibilityState.InvisibleState
            _commandChannel.emit(visibilityState)
        }
    }

    internal fun changeRideStatus(ride: RideModel, status: RideStatus) {
        // Launched in viewModelScope, so the update is cancelled if this ViewModel is cleared
        // first.
        viewModelScope.launch { ChangeRideStatusCoroutine(ride, status, this@RideStatusState).run() }
    }

    private fun observeEvent(): Flow<Any> {

        // Raw actions are re-emitted alongside the results, so collectors get both. Each event
        // type has its own flatMapLatest, so a new request cancels only the previous observation
        // of that same type.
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
     * Emits true only for a CountdownStatus; null details or a null status give false.
     */
    private fun Flow<RideStatusDetails?>.mapToStatus(): Flow<Boolean> =
        map { it?.status?.takeIf { it is SwipeButton.SwipeStatus.DropOff }?.let { true } ?: false }

    /**
     * Only Share maps to true; every other state gives false.
     */
    fun Flow<RideShareState>.mapToBoolean(): Flow<Boolean> =
        map { it is RideShareState.Share }

    internal class ChangeRideStatusCoroutine(
        private val ride: RideModel,
        private val status: RideStatus,
        private val rideStatusState: RideStatusState,
    ) {
        suspend fun run() {
            val updateRideParam = UpdateRideParam(
                rideId = ride.id,
                rideStatus = status.value,
                wayPointList = ride.wayPointList
            )

            val response =
                rideStatusState.deprecatedUpdateRideUseCase(DeprecatedUpdateRideUseCase.Param(updateRideParam, ride.rideType))

            // The response is posted whether it succeeded or failed. postValue allows any thread,
            // and observers see only the latest of several quick posts.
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
            val driverMapActionEvent = if (ongoingRideId == null) {
                // Receiving is marked active only while no B2B ride is active.
                DrivingNavigationEvent.NavigateToReceiving(isActive = !rideStatusState.isB2bRideActive())
            } else { // intercept any unrated rides and move driver to rating
                val rideIsNotRated = rideStatusState.getRideUseCase(GetRideParameters(ongoingRideId))
                // A failed lookup or missing data counts as not finished, so the driver goes to
                // receiving rather than review.
                val rideData = (rideIsNotRated as? Resource.Success<*>)?.dataModel as RideModel?

                if (rideData?.rideStatusEnum == RideStatus.FINISHED)
                    DrivingNavigationEvent.NavigateToReview(rideData)
                else
                    DrivingNavigationEvent.NavigateToReceiving(isActive = !rideStatusState.isB2bRideActive())
            }
            rideStatusState.mapActionEvents.emit(driverMapActionEvent)
        }
    }

    // Passes on only the ride status events of the wrapped flow.
    class RideStatusFilterFlow(private val wrapped: Flow<Event>) : Flow<Event.ObserveRideStatus> {
        override suspend fun collect(collector: FlowCollector<Event.ObserveRideStatus>) {
            wrapped.collect { value ->
                if (value is Event.ObserveRideStatus) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only the warning log events of the wrapped flow.
    class WarningLogFilterFlow(private val wrapped: Flow<Event>) : Flow<Event.ObserveWarningLog> {
        override suspend fun collect(collector: FlowCollector<Event.ObserveWarningLog>) {
            wrapped.collect { value ->
                if (value is Event.ObserveWarningLog) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only the COD status events of the wrapped flow.
    class CodStatusFilterFlow(private val wrapped: Flow<Event>) : Flow<Event.ObserveCodStatus> {
        override suspend fun collect(collector: FlowCollector<Event.ObserveCodStatus>) {
            wrapped.collect { value ->
                if (value is Event.ObserveCodStatus) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Only received messages reach the callback; deletions, updates, read and typing changes are
     * ignored.
     */
    class ChannelMessageListener(
        private val onMessageReceived: (channel: BaseChannel, message: BaseMessage) -> Unit
    ) : GroupChannelHandler() {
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
     * Each collect subscribes to the source again; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<RideStatus>) {

        val statusCollector = RideStatusMapCollector(collector)
        source.collect(statusCollector)
    }

    class RideStatusMapCollector(private val collector: FlowCollector<RideStatus>) :
        FlowCollector<FirebaseRentalModel> {
        override suspend fun emit(value: FirebaseRentalModel) {
            collector.emit(value.getRideStatus())
        }
    }
}

class RideStatusFlow(private val source: Flow<RideStatus?>) :
    Flow<RideStatus> {

    override suspend fun collect(collector: FlowCollector<RideStatus>) {
        val statusCollector = RideStatusFlowCollector(collector)
        source.collect(statusCollector)
    }
}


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

    override suspend fun emit(value: LongRidePushModel?) {

        // A null push closes any open dialog instead of showing one.
        if (value == null) {
            viewModel.driverActionChannel.value = DrivingDialogEvent.DismissDialog
            return
        }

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
        // A null model is stored as is and clears the previous data.
        viewModel.sendBirdData.value = value
    }
}


class RiderSharingObserver(private val viewModel: DrivingViewModel) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(isSharing: Boolean) {

        if (isSharing) {
            val durationTimeFlow =
                viewModel.getTimerFlowUseCase.invoke(Unit)
                    .transformLatest { result ->
                        if (result is Resource.ResourceSuccess) {
                            // Each successful result is divided by 1000 before it is stored, e.g.
                            // 90000 becomes 90; other results are dropped, so the last duration
                            // stays.
                            emit(result.dataModel / 1000)
                        }
                    }

            // This suspends for as long as the timer flow runs, so invoke does not return while
            // sharing.
            durationTimeFlow.collectLatest {
                viewModel.dropOffDuration.value = it
            }
        } else {
            // Turning sharing off clears the duration so no stale value is shown.
            viewModel.dropOffDuration.value = null
        }
    }
}

class DropOffRemainingObserver(private val viewModel: DrivingViewModel) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(isSharing: Boolean) {
        if (isSharing) {
            val elapsedTimeFlow =
                viewModel.dispatchTracker.invoke(Unit)
                    .transformLatest { result ->
                        if (result is DataState.Success) {
                            emit(result.dataModel)
                        }
                    }
            // Non-success states are skipped, so the previous elapsed time stays until the next
            // success.
            elapsedTimeFlow.collectLatest {
                viewModel.elapsedTimeState.value = it
            }
        } else {
            // Clears the elapsed time when sharing stops.
            viewModel.elapsedTimeState.value = null
        }
    }
}
