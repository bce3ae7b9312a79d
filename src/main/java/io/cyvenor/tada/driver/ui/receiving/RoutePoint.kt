/*
 * Maps each route stop kind to an icon and to whether the path segments above and below it are
 * drawn.
 */
package io.cyvenor.tada.driver.ui.receiving

enum class RoutePoint(
    val icon: Int,
    val topPathVisible: Boolean,
    val bottomPathVisible: Boolean,
) {
    /**
     * Pickup shows no top segment and destination no bottom one, while a waypoint shows both.
     */
    PICKUP(R.drawable.route_start, false, true),
    WAYPOINT(R.drawable.route_via_circle, true, true),
    DESTINATION(R.drawable.route_end, true, false),
}
