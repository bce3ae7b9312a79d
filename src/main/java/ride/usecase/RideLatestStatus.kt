/*
 * Checks a reservation ride's latest status and fetches the full ride by the same id only when a
 * status comes back.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class RideLatestStatus(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<RideLatestStatusParam, RideModel?>(dispatcher) {

    override suspend fun execute(parameters: RideLatestStatusParam): RideModel? {
        val result = rideDataSource.getReservationRideLatestStatus(parameters.rideId)
        // A null status yields null without a second call. Otherwise the status value itself is
        // discarded.
        return if (result == null) {
            null
        } else {
            rideDataSource.fetchRideAsSuspend(parameters.rideId)
        }
    }
}
