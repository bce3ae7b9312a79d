package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.ui.component.SwipeButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class DrivingViewModel {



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
        map { it?.status?.takeIf { it is SwipeButton.SwipeStatus.CountdownStatus }?.let { true } ?: false }

    /**
     * Only Share maps to true; every other state gives false.
     */
    fun Flow<RideShareState>.mapToBoolean(): Flow<Boolean> =
        map { it is RideShareState.Share }
}
