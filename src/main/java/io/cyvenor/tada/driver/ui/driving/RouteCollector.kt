/*
 * Turns each location fix into a two-point route segment. The fix is appended to the cachedRoute
 * list held on RideStatusState, and the previous and newest points are sent to liveRouteState.
 */
package io.cyvenor.tada.driver.ui.driving

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

internal class RouteCollector(
    private val viewModel: RideStatusState,
) : FlowCollector<Location> {

    // Caches every location and emits the newest segment once two points exist.
    override suspend fun emit(value: Location) {
        val latLng = LatLng(value.latitude, value.longitude)
        viewModel.cachedRoute.add(latLng)
        if (viewModel.cachedRoute.size > 1) {
            // With A, B and C cached, origin is B and destination is C.
            val origin = viewModel.cachedRoute[viewModel.cachedRoute.lastIndex - 1]
            val destination = viewModel.cachedRoute.last()
            viewModel.liveRouteState.emit(listOf(origin, destination))
        }
    }
}
