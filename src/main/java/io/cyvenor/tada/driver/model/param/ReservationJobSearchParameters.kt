/*
 * Holds search criteria plus paging: size must be given, page starts at 0, and both points default
 * to null.
 */
package io.cyvenor.tada.driver.model.param

import io.cyvenor.tada.driver.model.response.LatLngPoint

data class ReservationJobSearchParameters(
    val fromTime: String,
    val toTime: String,
    val pickUpPoint: LatLngPoint? = null,
    val destinationPoint: LatLngPoint? = null,
    val size: Int,
    val page: Int = 0
)
