/*
 * Holds three optional encoded polyline strings; any one not supplied stays null.
 */
package io.cyvenor.tada.driver.ui.driving

data class EncodedPolyLine(
    val roadPolyLine: String? = null,
    val pickUpPolyLine: String? = null,
    val destinationPolyLine: String? = null,
)
