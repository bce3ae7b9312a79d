/*
 * Adapts TrueTimeDataSource to TimeSource, returning its milliseconds unchanged.
 */
package app.driver.repository

import time.TimeSource

class TrueTimeClock(
    val trueTimeDataSource: TrueTimeDataSource,
) : TimeSource {

    override suspend fun getCurrentMillis(): Long {
        return trueTimeDataSource.getCurrentTimeInMillis()
    }
}
