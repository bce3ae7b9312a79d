package ridetime

import app.driver.repository.TrueTimeDataSource
import ride.api2.TimeSource

/**
 * The ride screens' clock: reads the current time from the NTP-backed TrueTimeDataSource on each
 * call, with no caching, so ride start and elapsed times do not follow the device clock.
 */
class RideTimeRepositoryImpl(
    private val trueTimeDataSource: TrueTimeDataSource,
) : TimeSource {
    override suspend fun getCurrentMillis(): Long = trueTimeDataSource.getCurrentTimeInMillis()
}
