/*
 * Holds the display text and route role of one stop in the stop list.
 */
package io.cyvenor.tada.driver.ui.receiving

data class OrderCardLocationItem(
    val name: String?,
    val address: String?,
    val displayDistance: String,
    val displayDuration: String,
    val locationType: RoutePoint
)
