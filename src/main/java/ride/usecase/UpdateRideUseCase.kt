/*
 * Sends a ride update through the ride service, then clears stored per-ride records depending on
 * the requested status and ride type, and returns the model the service produced.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UpdateRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<UpdateRideUseCase.Param, RideModel>(dispatcher) {

    data class Param(val rideParam: UpdateRideParam, val rideType: RideType)

    override suspend fun execute(parameters: Param): RideModel {
        val param = parameters.rideParam
        /**
         * The update runs first, so the cleanup calls below happen only if it returns without
         * throwing.
         */
        val ride = rideDataSource.updateRide(param)

        /**
         * The status checks read the requested status from the param, not the status on the
         * returned ride.
         */
        if (parameters.rideType == RideType.RESERVED_RIDE) {
            // Only a reserved ride moving to assigned drops its latest reservation status record.
            if (param.rideStatus == RideStatus.ASSIGNED.value) {
                rideDataSource.deleteReservationRideLatestStatus(param.id)
            }
        }
        /**
         * A finished status clears this ride's confirm status whatever the ride type.
         */
        if (param.rideStatus == RideStatus.FINISHED.value) {
            rideDataSource.removeIxroMexConfirmStatus(param.id)
        }
        return ride
    }

}
