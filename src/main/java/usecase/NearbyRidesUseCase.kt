/*
 * Deprecated lookup of nearby ride requests. It passes the fetch flag, an optional ride id and the
 * driver's current online state to the ride service and returns its response.
 */
package usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deprecated by getNearbyRidesUseCase
 */
@Deprecated("getNearbyRidesUseCase을 이용할 것")
class NearbyRidesUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<NearbyRidesUseCase.NearbyRidesParam, NearbyRideRequestsResponse>(dispatcher) {

    data class NearbyRidesParam(val shouldFetch: Boolean, val rideId: String? = null)

    /**
     * The online state's value is read once, when the call is made.
     */
    override suspend fun execute(parameters: NearbyRidesParam) =
        rideDataSource.fetchNearbyRides(parameters.shouldFetch, parameters.rideId, driverDataSource.onlineState.value)
}
