/*
 * Hands a ride model to the driver event logger as a completed-ride event and returns Unit.
 */
package ride.usecase

import app.telemetry.DriverEventLogger
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class LogCompletedRideUseCase (
    dispatcher: CoroutineDispatcher,
    private val eventLogger: DriverEventLogger
): CoroutineUseCase<LogCompletedRideUseCase.Param, Unit>(dispatcher) {
    override suspend fun execute(parameters: Param) {
        // let is not a safe call, so logCompletedRide runs even when ride is null.
        parameters.ride.let { eventLogger.logCompletedRide(it) }
    }
    data class Param(val ride: RideModel?)
}
