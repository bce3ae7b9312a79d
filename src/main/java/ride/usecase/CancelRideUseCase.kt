/*
 * Cancels a ride through the ride service and returns the service's RideModel.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CancelRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<CancelRideParameters, RideModel>(dispatcher) {
    override suspend fun execute(parameters: CancelRideParameters): RideModel {
        val rideId = parameters.rideId

        // This runs before the cancel call, so the status is removed even if cancelRide then
        // throws.
        rideDataSource.removeIxroMexConfirmStatus(rideId)
        return rideDataSource.cancelRide(rideId, parameters.cancelParam)
    }
}
