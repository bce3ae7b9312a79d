/*
 * Coroutine use case that passes its string parameter straight to the ride service's rejectRide
 * and returns nothing. The dispatcher goes to the base class.
 */
package usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher

class RejectRideUseCase : CoroutineUseCase<String, Unit> {

    private val rideDataSource: RideService

    constructor(dispatcher: CoroutineDispatcher, rideDataSource: RideService) : super(dispatcher) {
        this.rideDataSource = rideDataSource
    }

    override suspend fun execute(parameters: String) {
        rideDataSource.rejectRide(parameters)
    }
}
