/*
 * Asks the ride service to save the IxroMex confirmation status for one ride id and returns Unit.
 */
package domain.ixromex

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SetIxroMexConfirmStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<SetIxroMexConfirmStatusUseCase.Param, Unit>(dispatcher) {

    data class Param(val rideId: String)

    override suspend fun execute(parameters: Param) {
        rideDataSource.saveIxroMexConfirmStatus(parameters.rideId)
    }

}
