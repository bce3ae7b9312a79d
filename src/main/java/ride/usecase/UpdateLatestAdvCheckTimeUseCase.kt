/*
 * Records the current time as the latest adv check time, but only for drivers whose region has
 * pelleTorMenuVisible set to true.
 */
package ride.usecase

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import usecase.CoroutineUseCase

class UpdateLatestAdvCheckTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        val driver = driverDataSource.getDriverAsSuspend(false)
        // A null driver region, nested region or flag counts as false and skips the save.
        if (driver.region?.region?.pelleTorMenuVisible != true) {
            return
        } else {
            rideDataSource.saveLatestAdvCheckTime(DateTime.now())
        }
    }
}
