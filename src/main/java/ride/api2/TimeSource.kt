/*
 * Supplies the current time in milliseconds through a suspending call.
 */
package ride.api2

interface TimeSource {
  suspend fun getCurrentMillis(): Long
}
