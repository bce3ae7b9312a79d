/*
 * Draws the road, pickup and destination polylines of a route, or nothing when it has no road
 * polyline.
 */
package io.cyvenor.tada.driver.ui.driving

suspend fun DrivingMapFragment.drawRoadRoute(route: EncodedPolyLine) {
    val roadPolyLine = route.roadPolyLine ?: return

    drawRoutePolylines(roadPolyLine, route.pickUpPolyLine, route.destinationPolyLine)
}
