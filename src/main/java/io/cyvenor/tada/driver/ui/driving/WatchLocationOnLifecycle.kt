/*
 * While the view lifecycle is at least maxState, collects device locations. For each one it
 * reports the move to the view model, stores it as lastLocation, and creates or animates the
 * driver marker. Collection stops when the lifecycle falls below maxState and starts again when it
 * returns.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.map.animateMarker
import app.map.toLatLng
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import location3.locationFlow
import logging.Logger

suspend fun Fragment.watchLocationOnLifecycle(maxState: Lifecycle.State, drivingMapFragment: DrivingMapFragment) {

    viewLifecycleOwner.lifecycle.repeatOnLifecycle(maxState) {
        // conflate keeps only the newest location while a previous one is still being handled.
        drivingMapFragment.fusedLocationClient.locationFlow().conflate()
            .catch {
                Logger.e("Unable to get location", it)
            }.collect { location ->
                drivingMapFragment.viewModel.updateDriverLocation(
                    drivingMapFragment.lastLocation?.toLatLng(), location.toLatLng()
                )

                drivingMapFragment.lastLocation = location

                if (drivingMapFragment.locationMarker == null) {
                    drivingMapFragment.updateLocationMarker(location)
                } else {
                    drivingMapFragment.locationMarker?.also { marker ->
                        marker.animateMarker(location)
                        // Ride markers are redrawn on each move only while autoCamera is set.
                        if (drivingMapFragment.autoCamera) {
                            drivingMapFragment.drawRideMarkers()
                        }
                    }
                }
            }
    }
}
