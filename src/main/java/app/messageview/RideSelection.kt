/*
 * Immutable set of ride choices tagged with a BookingMode; carType, region and options may be
 * null.
 */
package app.messageview

import app.models.RideType2
import io.cyvenor.tada.driver.model.response.RideOption

class RideSelection(
    val from: BookingMode,
    val productType: RideType2,
    val carType: Int?,
    val region: String?,
    val options: List<RideOption>?,
    val isFamilyRide: Boolean,
    val isWheelchairRide: Boolean
)
