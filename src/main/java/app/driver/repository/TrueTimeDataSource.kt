/*
 * Suspending source of the current time in milliseconds, read by TrueTimeClock.
 */
package app.driver.repository

interface TrueTimeDataSource {
    suspend fun getCurrentTimeInMillis(): Long
}
