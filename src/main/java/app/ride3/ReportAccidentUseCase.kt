/*
 * Reports an accident through the ride service; it takes no parameters and returns nothing.
 */
package app.ride3

import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import ride.api2.RideService

class ReportAccidentUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideRepository: RideService
) : UseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        rideRepository.reportAccident()
    }
}
