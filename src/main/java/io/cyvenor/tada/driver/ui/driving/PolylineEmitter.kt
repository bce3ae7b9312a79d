/*
 * Collects lists of route points and draws each list on the fragment's map as two stacked
 * polylines. It records them in the fragment's routePolylines, and an empty list removes and
 * forgets every recorded polyline.
 */
package io.cyvenor.tada.driver.ui.driving

import app.ui.dp2px
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

class PolylineEmitter(
    private val fragment: DrivingMapFragment
) : FlowCollector<List<LatLng>> {
    override suspend fun emit(value: List<LatLng>) {
        // Without a context nothing happens, not even clearing for an empty list.
        val context = fragment.context ?: return

        // A non-empty list only adds polylines, so earlier ones stay until an empty list arrives.
        if (value.isEmpty()) {
            fragment.routePolylines.forEach {
                it.remove()
            }

            fragment.routePolylines.clear()
            return
        }

        // With no map yet, the points are dropped.
        fragment.map?.also { googleMap ->
            val raisedPolyline =
                fragment.drawPolyline(
                    googleMap,
                    value,
                    color = R.color.raised_arranged_remain_route,
                    width = 4.dp2px(context).toFloat(),
                    zIndex = -1.0f
                )
            // drawPolyline can return null, and only drawn polylines are tracked for later
            // removal.
            raisedPolyline?.also { polyline ->
                fragment.routePolylines.add(polyline)
            }
            val arrangedPolyline =
                fragment.drawPolyline(
                    googleMap,
                    value,
                    color = R.color.arranged_remain_route,
                    width = 5.dp2px(context).toFloat(),
                    zIndex = -1.1f
                )
            arrangedPolyline?.also { polyline ->
                fragment.routePolylines.add(polyline)
            }
        }
    }

}
