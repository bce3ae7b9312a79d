/*
 * Parameters for repeating updates: a priority plus normal and fastest intervals.
 */
package location3

data class TadaLocationUpdateRequest(
    val priority: Int,
    val interval: Long,
    val fastestInterval: Long
)
