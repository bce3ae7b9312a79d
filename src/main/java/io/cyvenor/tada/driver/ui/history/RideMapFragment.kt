/*
 * Shows one ride on a Google map. onAttach requests the map, and onMapReady styles it and centres
 * it on the stored region and city at zoom 12. Once the tiles have loaded, drawRide draws the
 * decoded route, places markers chosen by ride type, and fits the camera to those markers. The
 * markers list is shared state: drawRide clears it, then refills it, then builds the camera bounds
 * from it.
 */
package io.cyvenor.tada.driver.ui.history

import android.content.Context
import android.location.Location
import android.os.Bundle
import app.bank.display.PreferenceStore
import app.ui.clearMarkerArray
import app.util2.dp2px
import app.ui.logException
import app.ui.toLatLng
import app.util2.getBitmapFromVectorDrawable
import logging.Logger
import com.google.maps.android.PolyUtil
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import javax.inject.Inject

@AndroidEntryPoint
class RideMapFragment : HiltRouteMapFragment(), OnMapReadyCallback {

    companion object {
        /**
         * The ride is stored under the "ride" key, which rideModel reads back. With a null ride,
         * the map only shows the initial region camera.
         */
        fun newInstance(ride: RideModel?): RideMapFragment {
            val fragment = RideMapFragment()

            val bundle = Bundle()
            bundle.putParcelable("ride", ride)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var parent: Context
    /**
     * This stays null until onMapReady. Until then, zoomToBounds does nothing and drawRide returns
     * early.
     */
    private var map: GoogleMap? = null

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Only these markers feed the camera bounds, so route points outside them can fall off-screen.
     */
    private val markers = ArrayList<Marker>()

    /**
     * This is read once, on first access, from the arguments set in newInstance.
     */
    private val rideModel: RideModel? by lazy {
        arguments?.getParcelable<RideModel?>("ride")
    }

    /**
     * A ride without an encoded route draws no line.
     */
    private fun drawRoutePolyline(encodedPolyLine: String?, map: GoogleMap) {
        encodedPolyLine?.run {
            addRoutePolyline(map, encodedPolyLine, R.color.mapToRidePolyLine)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parent must be set before the map callbacks run, because dp2px, the marker icons and the
        // polyline colour all resolve through it.
        this.parent = context

        getMapAsync(this)
    }

    // Bounds whose diagonal is shorter than 100 m are zoomed to a fixed level instead of being fitted.
    private fun isSmallArea(bounds: LatLngBounds): Boolean {
        val smallAreaThreshold = 100f
        // distanceBetween writes the diagonal length in metres into results[0]. For example, a 60
        // m diagonal returns true, and the camera then centres at zoom 16.
        val results = FloatArray(1)
        Location.distanceBetween(
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            bounds.northeast.latitude,
            bounds.northeast.longitude,
            results
        )
        return results[0] < smallAreaThreshold
    }

    private fun zoomToBounds(bounds: LatLngBounds) {
        map?.run {
            // Any error while building or applying the update is logged, and the camera stays
            // where it was.
            try {
                val update = if (isSmallArea(bounds)) {
                    CameraUpdateFactory.newLatLngZoom(bounds.center, 16f)
                } else {
                    // The bounds are fitted with 35 dp of padding, converted to pixels for this
                    // screen.
                    CameraUpdateFactory.newLatLngBounds(bounds, 35.dp2px(parent))
                }
                moveCamera(update)
            } catch (e: Exception) {
                Logger.e(e)
            }

        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_theme_for_route)
        map.setMapStyle(mapStyleOptions)
        map.isBuildingsEnabled = true

        // This region-and-city view is shown until drawRide moves the camera to the ride.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(
                RegionConfiguration.fromCode(preference.region).toLatLng(City.fromCode(preference.city)),
                12f
            )
        )

        map.moveCamera(cameraUpdate)

        map.uiSettings.isMapToolbarEnabled = false
        map.isIndoorEnabled = false

        // Drawing waits for the map to finish loading, so the bounds fit is applied to a map that
        // has already been laid out.
        map.setOnMapLoadedCallback {
            drawRide()
        }
    }

    /**
     * This looks up a drawable named by the 1-based index, so index 0 uses delivery_marker_1. A
     * missing numbered drawable falls back to delivery_marker_0. If that is missing too, the
     * marker keeps the default icon.
     */
    private fun createDeliveryMarkerOptions(lat: Double, lng: Double, index: Int): MarkerOptions {
        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))

        try {
            val resId = resources.getIdentifier("delivery_marker_${index + 1}", "drawable", context?.packageName)
                .takeIf { it != 0 }
                ?: resources.getIdentifier("delivery_marker_0", "drawable", context?.packageName)
            if (resId != 0) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(resId))
            }
        } catch (e: Exception) {
            e.logException()
        }

        return markerOptions
    }

    private fun drawRide() {
        val context = context ?: return
        val map = map ?: return
        // Nothing is drawn without a context, a ready map and a ride.
        val model = rideModel ?: return
        drawRoutePolyline(model.gpsLog?.drivingRoutePolyline, map)
        // Markers from any earlier drawing are removed so they do not stay on the map or in the
        // bounds.
        markers.clearMarkerArray()
        when (model.rideType) {
            RideType.DELIVERY -> {
                // The order pickup, stops, destination fixes the numbering. For example, a pickup,
                // two stops and a destination get indices 0 to 3, which means icons 1 to 4. Null
                // stops are skipped and do not use up a number.
                val points = mutableListOf<LatLngPoint>().apply {
                    model.pickUp?.let(::add)
                    model.targetPointList?.filterNotNull()?.let(::addAll)
                    model.destination?.let(::add)
                }

                for ((i, point) in points.withIndex()) {
                    val options = createDeliveryMarkerOptions(point.latitude, point.longitude, i)
                    val marker = map.addMarker(options)
                    marker?.let(markers::add)
                }
            }
            else -> {
                // A reserved ride with at least one stop marks only its first stop with the normal
                // destination icon. Its final destination then gets the last-destination icon, or
                // the normal one if that bitmap is null. Every other case uses the normal
                // destination icon.
                val destinationIcon =
                    if (model.rideType == RideType.RESERVED_RIDE) {
                        val via = model.targetPointList?.firstOrNull()
                        if (via != null) {
                            val viaMarkerOptions = MarkerOptions()
                                .position(LatLng(via.latitude, via.longitude))
                                .icon(getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_destination)?.let(BitmapDescriptorFactory::fromBitmap))
                            val viaMarker = map.addMarker(viaMarkerOptions)
                            viaMarker?.let(markers::add)
                            getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_last_destination)?.let(BitmapDescriptorFactory::fromBitmap)
                                ?: getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_destination)?.let(BitmapDescriptorFactory::fromBitmap)
                        } else {
                            getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_destination)?.let(BitmapDescriptorFactory::fromBitmap)
                        }
                    } else {
                        getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_destination)?.let(BitmapDescriptorFactory::fromBitmap)
                    }
                // A pickup icon that fails to load gives a null icon, which leaves the default
                // marker image.
                model.pickUp?.let { pickUp ->
                    val icon = getBitmapFromVectorDrawable(parent, R.drawable.ic_marker_pickup)?.let(BitmapDescriptorFactory::fromBitmap)
                    val pickupOptions = MarkerOptions()
                        .position(LatLng(pickUp.latitude, pickUp.longitude))
                        .icon(icon)

                    val marker = map.addMarker(pickupOptions)
                    marker?.let(markers::add)
                }

                model.destination?.let { destination ->
                    val destinationOptions = MarkerOptions()
                        .position(LatLng(destination.latitude, destination.longitude))
                        .icon(destinationIcon)
                    val marker = map.addMarker(destinationOptions)
                    marker?.let(markers::add)
                }
            }
        }



        // Only the marker positions are included in the bounds. A single marker gives zero-size
        // bounds, which isSmallArea treats as small.
        val builder = LatLngBounds.Builder()
        for (marker in markers) {
            builder.include(marker.position)
        }

        // build() fails when no marker was added, for example for a ride with no points. The error
        // is logged, and the camera stays at the region view.
        try {
            zoomToBounds(builder.build())
        } catch (e: Exception) {
            e.logException()
        }
    }

    /**
     * The encoded string is decoded into LatLng points with PolyUtil. The colour is resolved
     * through parent, so this needs the fragment to be attached.
     */
    private fun addRoutePolyline(
        googleMap: GoogleMap,
        encodedPolyLine: String,
        colorId: Int
    ): Polyline =
        googleMap.addPolyline(
            PolylineOptions()
                .addAll(PolyUtil.decode(encodedPolyLine))
                .color(ContextCompat.getColor(parent, colorId))
        )
}
