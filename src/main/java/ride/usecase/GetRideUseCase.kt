/*
 * Fetches one ride model by its identifier from the ride service, run through the dispatcher given
 * to the base use case.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetRideUseCase(dispatcher: CoroutineDispatcher,
                     private val rideDataSource: RideService
) : CoroutineUseCase<GetRideParameters, RideModel>(dispatcher) {
    /**
     * Only rideId is read from the parameters, and the service's model is returned unchanged.
     */
    override suspend fun execute(parameters: GetRideParameters) = rideDataSource.fetchRideAsSuspend(parameters.rideId)
}
