/*
 * Returns upcoming reservation rides by delegating directly to the ride service, adding no
 * filtering or mapping of its own.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReservationUpComing(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<Unit, List<RideModel>>(dispatcher) {

    override suspend fun execute(parameters: Unit): List<RideModel> {
        return rideDataSource.getReservationUpComing()
    }
}
