/*
 * Gives each stop kind an integer code: a waypoint is 0 and the final stop is 1.
 */
package app.ride2

enum class StopType(val value: Int) {
    WAYPOINT(0),
    FINAL(1)
}
