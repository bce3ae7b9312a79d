/*
 * Fetches nearby ride requests filtered by the driver's current online state. When the response
 * has neither an ongoing ride nor an upcoming reservation, it also clears the stored
 * failed-message list.
 */
package usecase

import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import kotlinx.coroutines.CoroutineDispatcher

class NearbyRidesUseCase2(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: app.driver.repository.RideService,
    private val driverDataSource: app.driver.repository.DriverRemoteDataSource
) : CoroutineUseCase<NearbyRidesUseCase2.NearbyRidesParam, NearbyRideRequestsResponse>(dispatcher) {
    override suspend fun execute(parameters: NearbyRidesParam): NearbyRideRequestsResponse {
        val filteredResponse = rideDataSource.fetchFilteredNearbyRides(
            parameters.shouldFetch,
            parameters.rideId,
            driverDataSource.onlineState.value
        )
        // Both must be null to clear. If either is present, the failed messages are kept, and the
        // response is returned unchanged in every case.
        if (filteredResponse.ongoing == null && filteredResponse.upcomingReservation == null) {
            rideDataSource.clearFailedMessageList()
        }
        return filteredResponse
    }

    data class NearbyRidesParam(
        val shouldFetch: Boolean,
        val rideId: String? = null
    )
}
