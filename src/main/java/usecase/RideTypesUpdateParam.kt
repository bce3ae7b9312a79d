package usecase

import serialization.SerializedKey

/**
 * The body of the ride-types update: each ride type the driver switches on or off.
 */
data class RideTypesUpdateParam(
    @SerializedKey("updateAvailableRideTypes")
    val updateAvailableRideTypes: List<RideTypeAvailable>
)
