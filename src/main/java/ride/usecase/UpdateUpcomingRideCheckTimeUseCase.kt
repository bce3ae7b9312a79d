/*
 * Saves an upcoming-ride check time for a ride, but only while the ride's status lies between
 * matched and confirmed.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class UpdateUpcomingRideCheckTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<UpdateUpcomingRideCheckTimeUseCase.Param, Unit>(dispatcher) {

    data class Param(val targetRide: RideModel, val time: DateTime)

    override suspend fun execute(parameters: Param) {
        val ride = parameters.targetRide
        /**
         * Both bounds are inclusive numeric comparisons, so any status whose value falls between
         * the two codes qualifies; otherwise nothing is saved.
         */
        if (RideStatus.MATCHED.value <= ride.rideStatus && ride.rideStatus <= RideStatus.CONFIRMED.value) {
            // The ride id and reservation start time are stored together with the caller's check
            // time.
            rideDataSource.saveUpcomingRideCheckTime(ride.id, ride.reservationRideStartTime, parameters.time)
        }
    }
}
