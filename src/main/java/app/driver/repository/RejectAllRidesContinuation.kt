/*
 * Rejects every ride id in the set, one at a time; each suspend rejectRide call finishes before
 * the next one starts.
 */
package app.driver.repository

class RejectAllRidesContinuation(
    private val rides: Set<String>,
    private val repository: OrderRepository,
) {
    suspend fun run() {
        rides.forEach { repository.rejectRide(it) }
    }
}
