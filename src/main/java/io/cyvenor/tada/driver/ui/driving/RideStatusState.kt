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
            collector.emit(value.rideStatus)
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

class LongRidePushCollector(private val viewModel: DrivingViewModel) :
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
