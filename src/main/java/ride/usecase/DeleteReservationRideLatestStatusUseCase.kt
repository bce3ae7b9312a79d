/*
 * Deletes the latest stored status of a reserved ride, passing the ride id from its parameter to
 * RideService on the supplied dispatcher.
 */
package ride.usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DeleteReservationRideLatestStatusUseCase(
  dispatcher: CoroutineDispatcher,
  private val rideDataSource: RideService
) : CoroutineUseCase<DeleteReservationRideLatestStatusParam, Unit>(dispatcher) {
  override suspend fun execute(parameters: DeleteReservationRideLatestStatusParam) {
    rideDataSource.deleteReservationRideLatestStatus(parameters.rideId)
  }
}
