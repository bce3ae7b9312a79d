/*
 * Builds the name and address shown for a ride's target location. An isNaRide ride whose status is
 * past PICKUP_ARRIVED gets fixed placeholder strings from resources. Every other ride gets its own
 * target location.
 */
package io.cyvenor.tada.driver.ui.driving

import android.content.Context
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel

data class LocationNameUiModel(val name: String, val address: String) {
    companion object {

        private fun defaultLocation(context: Context) =
            LocationNameUiModel(
                context.getString(R.string.hmns_na_location_name),
                context.getString(R.string.hmns_na_location_address),
            )

        /**
         * The name falls back to the address. A null location or missing fields yield empty
         * strings, never null.
         */
        private fun fromLatLngPoint(location: LatLngPoint?) =
            LocationNameUiModel(
                location?.name ?: location?.address.orEmpty(),
                location?.address.orEmpty(),
            )

        fun fromRide(ride: RideModel, context: Context): LocationNameUiModel =
            if (ride.rideStatusEnum > RideStatus.PICKUP_ARRIVED && ride.isNaRide) {
                defaultLocation(context)
            } else {
                fromLatLngPoint(ride.targetLocation)
            }
    }
}
