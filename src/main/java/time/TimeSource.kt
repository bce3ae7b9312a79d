/*
 * Declares a suspending source of the current time in milliseconds.
 */
package time

interface TimeSource {
    suspend fun getCurrentMillis(): Long
}
