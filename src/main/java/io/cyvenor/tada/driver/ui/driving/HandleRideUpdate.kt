/*
 * Reacts to a ride update by redrawing the ride markers and then drawing a route. It draws either
 * a live route through the view model or a route requested from the driver's last known location
 * to the ride's target.
 */
package io.cyvenor.tada.driver.ui.driving

import app.models.VehicleType
import app.ui.isStreetHailing
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.delay

suspend fun DrivingMapFragment.handleRideUpdate(ride: RideModel?) {
    ride ?: return
    drawRideMarkers()

    // Cambodia rides that are street-hailed or NA and currently in use get a live route instead of
    // a one-off route request.
    if (RegionConfiguration.fromCode(ride.region) == RegionConfiguration.CAMBODIA && (ride.isStreetHailing() || ride.isNaRide) && ride.rideStatus == RideStatus.INUSE.value) {
        viewModel.drawLiveRoute(fusedLocationClient)
    } else {
        val targetLocation = ride.targetLocation ?: return

        // Give the first location fix up to three short waits to arrive.
        var i = 0
        // Waits at most 3 × 500 ms = 1.5 s for lastLocation, which the location watcher fills in.
        // If it is still null, no route is requested.
        while (lastLocation == null && i < 3) {
            i++
            delay(500)
        }

        lastLocation?.also {
            requestRoute(
                VehicleType.fromValueWithDefault(ride.carType ?: -1),
                LatLng(it.latitude, it.longitude),
                LatLng(targetLocation.latitude, targetLocation.longitude)
            )
        }
    }
}
