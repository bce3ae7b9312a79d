/*
 * Updates a ride through RideService's deprecated update call, clears stored state tied to the new
 * status, and returns the model from the update.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

@Deprecated(message = "Use UpdateRideUseCase")
class DeprecatedUpdateRideUseCase(
  dispatcher: CoroutineDispatcher,
  private val rideDataSource: RideService
) : CoroutineUseCase<DeprecatedUpdateRideUseCase.Param, RideModel>(dispatcher) {
  override suspend fun execute(parameters: Param): RideModel {
    val rideParam = parameters.rideParam
    // The update runs first, so if it throws, neither cleanup below runs.
    val rideModel = rideDataSource.deprecatedUpdateRide(rideParam)

    // Only a reserved ride moving to assigned drops its latest reservation status.
    if (parameters.rideType == RideType.RESERVED_RIDE &&
      rideParam.rideStatus == RideStatus.ASSIGNED.value
    ) {
      rideDataSource.deleteReservationRideLatestStatus(rideParam.id)
    }

    // Checked for every ride type, not only reserved ones.
    if (rideParam.rideStatus == RideStatus.FINISHED.value) {
      rideDataSource.removeIxroMexConfirmStatus(rideParam.id)
    }

    return rideModel
  }

  data class Param(val rideParam: UpdateRideParam, val rideType: RideType)
}
