/*
 * Turns one nearby-ride-requests response into a single value on the repository's new-ride flow.
 * The work is held under a mutex shared through OrderRepository, so responses are handled one at a
 * time. An ongoing ASSIGNED ride that the repository has not confirmed takes priority and is
 * emitted as an auto-dispatch or my-destination model. Otherwise the pending ride ids decide the
 * result: Empty, a B2B offer during an in-use-or-later ride, or a base ride set. Every path
 * through run makes exactly one tryEmit call.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.NewRidePingRepoModel
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.DispatchType
import kotlinx.coroutines.sync.withLock

class NewRideReceivedContinuation(
    private val response: NearbyRideRequestsResponse,
    private val repository: OrderRepository,
) {
    suspend fun run() {
        // The lock keeps the confirmed check and the emit together, so another run cannot
        // interleave between them.
        OrderRepository.newRideReceivedMutex.withLock {
            // Only an ongoing ride in ASSIGNED status qualifies. Any other status skips to the
            // pending-ride logic.
            val ongoingAssignedRide = response.ongoing?.takeIf { it.rideStatusEnum == RideStatus.ASSIGNED }

            // An assigned ride that is not confirmed yet is emitted instead of the pending pings
            if (ongoingAssignedRide != null && !repository.isDispatchRideConfirmed(ongoingAssignedRide.id)) {
                // Any dispatch type other than these two falls through to the pending-ride branch.
                // return@withLock leaves only the lock block, which releases the mutex.
                when (ongoingAssignedRide.dispatchType) {
                    DispatchType.AutoDispatch -> {
                        repository.mutableNewRideRequestReceived.tryEmit(NewRidePingRepoModel.AutoDispatchRide(ongoingAssignedRide))
                        return@withLock
                    }
                    DispatchType.MyDestination -> {
                        repository.mutableNewRideRequestReceived.tryEmit(NewRidePingRepoModel.MyDestinationDispatchRide(ongoingAssignedRide))
                        return@withLock
                    }
                    else -> Unit
                }
            }

            // Non-PENDING rides are ignored and the set removes duplicates. For example, rides A
            // pending, B in another status and A pending again give {A}.
            val rideIds = response.rides.filter { it.rideStatusEnum == RideStatus.PENDING }.map { it.id }.toSet()
            val ongoingRide = response.ongoing

            // The result of tryEmit is not checked, so a value the flow does not accept is lost.
            repository.mutableNewRideRequestReceived.tryEmit(
                when {
                    // Branch order matters: with no pending ids, Empty is emitted even while a
                    // ride is ongoing.
                    rideIds.isEmpty() -> NewRidePingRepoModel.Empty
                    // Pending pings during a ride that is in use or later are offered as B2B rides
                    ongoingRide != null && ongoingRide.rideStatusEnum.value >= RideStatus.INUSE.value ->
                        NewRidePingRepoModel.B2bRide(repository.b2bJobCardBehavior.value, rideIds)
                    // An ongoing ride whose value is below INUSE's suppresses the pending pings.
                    ongoingRide != null -> NewRidePingRepoModel.Empty
                    else -> NewRidePingRepoModel.BaseRide(rideIds)
                },
            )
        }
    }
}
