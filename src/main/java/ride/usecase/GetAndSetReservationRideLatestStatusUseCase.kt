/*
 * Syncs the stored latest status of a reservation ride with the ride's current state and returns
 * the entry that was stored before the sync. A ride of any other type is rejected with
 * IllegalArgumentException. If nothing is stored for the ride, nothing is written and null is
 * returned. Otherwise a finished or cancelled ride has its entry deleted, and any other status
 * overwrites the entry with the ride.
 */
package ride.usecase

import app.driver.repository.RideService
import app.ride.ReservationRideLatestStatus
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetAndSetReservationRideLatestStatusUseCase(
        dispatcher: CoroutineDispatcher,
        private val rideDataSource: RideService
) : CoroutineUseCase<GetAndSetReservationRideLatestStatusUseCase.Param, ReservationRideLatestStatus?>(dispatcher) {
    override suspend fun execute(parameters: GetAndSetReservationRideLatestStatusUseCase.Param): ReservationRideLatestStatus? {
        with(parameters.ride) {
            if (rideType != RideType.RESERVED_RIDE) throw IllegalArgumentException("it is not reservation ride")

            // The read comes before the write below, so the caller gets the previous entry even
            // when this call deletes or replaces it.
            val oldLatestStatus = rideDataSource.getReservationRideLatestStatus(parameters.ride.id)
            oldLatestStatus ?: return oldLatestStatus

            when (rideStatusEnum) {
                // Finished and all four cancel statuses end tracking for the ride.
                RideStatus.FINISHED,
                RideStatus.USER_CANCELED,
                RideStatus.COMPANY_CANCELED,
                RideStatus.ACCIDENT_CANCELED,
                RideStatus.DRIVER_CANCELED -> {
                    rideDataSource.deleteReservationRideLatestStatus(parameters.ride.id)
                }
                else -> {
                    rideDataSource.updateReservationRideLatestStatus(parameters.ride)
                }
            }

            return oldLatestStatus
        }
    }

    data class Param(
            val ride: RideModel
    )
}
