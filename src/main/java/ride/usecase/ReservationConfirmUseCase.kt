/*
 * Confirms a reservation by passing the given string straight to the ride service and returning
 * its ride model unchanged.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReservationConfirmUseCase(dispatcher: CoroutineDispatcher, private val rideDataSource: RideService) :
    CoroutineUseCase<String, RideModel>(dispatcher) {

    override suspend fun execute(parameters: String): RideModel {
        return rideDataSource.reservationConfirm(parameters)
    }
}
