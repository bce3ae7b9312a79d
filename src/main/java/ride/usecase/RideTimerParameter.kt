/*
 * Holds the ride start timestamp and the timer tick period in milliseconds.
 */
package ride.usecase

data class RideTimerParameter(val startTime: String?, val interval: Long)
