/*
 * Maps the waypoint flag to a stop type: only true gives WAYPOINT.
 */
package app.ride3

import app.ride2.StopType

fun getRideStartType(headingToWayPoint: Boolean?): StopType {
    return if (headingToWayPoint == true) StopType.WAYPOINT
    else StopType.FINAL
}
