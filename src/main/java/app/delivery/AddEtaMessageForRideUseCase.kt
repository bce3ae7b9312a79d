/*
 * Runs on the given dispatcher and hands a ride's ETA text to the ride service, returning nothing.
 */
package app.delivery

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AddEtaMessageForRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val localRideDataSource: RideService
) :
    CoroutineUseCase<AddEtaMessageForRideParameter, Unit>(dispatcher) {
    override suspend fun execute(parameters: AddEtaMessageForRideParameter) {
        // Both values pass through as given, with no blank or empty check.
        localRideDataSource.addEtaMessageForRide(parameters.rideId, parameters.etaValue)
    }
}
