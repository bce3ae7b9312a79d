/*
 * Asks the ride service whether the given ride counts as B2b and returns its Boolean answer.
 */
package ride.usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class IsB2bRideUseCase (
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<IsB2bRideUseCase.Param, Boolean>(dispatcher) {

    override suspend fun execute(parameters: Param): Boolean {
        // The result comes straight from the service, with no caching or transformation here.
        return rideDataSource.isB2bRide(parameters.rideId)
    }

    data class Param(val rideId: String)
}
