/*
 * Cancels a reserved ride, then clears that ride's stored latest reservation status and returns
 * the cancel result.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class ReservationCancelUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) :
    CoroutineUseCase<ReservationCancelParameters, RideModel>(dispatcher) {

    override suspend fun execute(parameters: ReservationCancelParameters): RideModel {
        val rideModel = rideDataSource.reservationCancel(
            parameters.rideId,
            parameters.cancelParam
        )
        // Uses the returned model's id, and runs only if the cancel call returned without
        // throwing.
        rideDataSource.deleteReservationRideLatestStatus(rideModel.id)
        return rideModel
    }
}
