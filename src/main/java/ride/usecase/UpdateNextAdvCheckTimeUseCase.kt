/*
 * Adds the given number of hours to the current clock time and saves the result through the ride
 * service as the next adv check time.
 */
package ride.usecase

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class UpdateNextAdvCheckTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<UpdateNextAdvCheckTimeUseCase.Param, Unit>(dispatcher) {
    data class Param(val afterHour: Int)

    override suspend fun execute(parameters: Param) {
        val now = DateTime.now()
        /**
         * Joda's plusHours makes 10:00 with afterHour 3 into 13:00; zero stores the current moment
         * and a negative value stores a past time.
         */
        val time = now.plusHours(parameters.afterHour)
        rideDataSource.saveNextAdvCheckTime(time)
    }
}
