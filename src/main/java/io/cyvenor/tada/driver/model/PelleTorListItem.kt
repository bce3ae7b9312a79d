/*
 * Holds the display data for one ride row: the reservation start time, price and fare text, the
 * pickup, stop and destination points, and a car-type badge model.
 */
package io.cyvenor.tada.driver.model

import app.models.Currency
import app.ui.toCurrency
import app.messageview.RideSelection
import io.cyvenor.tada.driver.model.response.LatLngPoint
import org.joda.time.DateTime

data class PelleTorListItem(
    val rideId: String,
    val reservationRideStartTime: DateTime,
    val price: Double,
    private val _currency: String?,
    val pickUpPoint: LatLngPoint?,
    val targetPointList: List<LatLngPoint>?,
    val destinationPoint: LatLngPoint?,
    val rideFareText: String,
    val showNetFareLabel: Boolean,
    val carTypeBadgeUiModel: RideSelection
) {
    /**
     * Recomputed on each read by calling toCurrency on the raw code, with SGD passed as the
     * default.
     */
    val currency: Currency
        get() = _currency.toCurrency(Currency.SGD)
}
