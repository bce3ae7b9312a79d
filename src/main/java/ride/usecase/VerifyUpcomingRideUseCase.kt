/*
 * Returns the target ride if it starts within a day of now, or if its stored check time is absent
 * or over a day old; otherwise it returns null. The service's check times are cleared against now
 * first.
 */
package ride.usecase

import app.driver.repository.RideService
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import usecase.CoroutineUseCase

class VerifyUpcomingRideUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<VerifyUpcomingRideUseCase.Param, RideModel?>(dispatcher) {
    override suspend fun execute(parameters: Param): RideModel? {
        return parameters.run {
            val now = parameters.now
            rideDataSource.clearUpcomingRideCheckTime(now)
            val rideOfDateChecked =
                rideDataSource.getUpcomingRideCheckTime(targetRide.id)?.plusDays(1)
            // A missing check time yields null, and null != false is true. For example, if the
            // ride was checked at 10:00 and it is now 11:00 the next day, 10:00 plus a day is
            // before now, so notChecked is true.
            val notChecked = rideOfDateChecked?.isBefore(now) != false

            // The ride is kept when it starts within a day or was not checked during the last day
            if (targetRide.reservationRideStartTime.isBefore(now.plusDays(1)) || notChecked) {
                targetRide
            } else null
        }
    }

    data class Param(
        val targetRide: RideModel,
        val now: DateTime = DateTime.now().withZone(DateTimeZone.UTC),
    )
}
