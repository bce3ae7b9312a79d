/*
 * Shows mission area polygons on a Google map and fits the camera to them. newInstance packs the
 * polygons and flags into the fragment arguments. onAttach requests the map, and onMapReady reads
 * those arguments back to set the gestures, the location layer and the drawn shapes. The camera
 * move waits until the map has finished loading.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.ui.dp2px
import app.ui.logException
import app.ui.toArrayList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import io.cyvenor.tada.driver.R

internal class MissionMapFragment : SupportMapFragment(), OnMapReadyCallback {
    companion object {
        fun newInstance(
            polygons: List<PolygonState.Polygon>,
            initialZoom: Float? = null,
            zoomable: Boolean = false,
            showMyLocation: Boolean = false
        ): MissionMapFragment {
            return MissionMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("polygons", polygons.toArrayList())
                    putFloat("initial_zoom", initialZoom ?: 0f)
                    putBoolean("zoomable", zoomable)
                    putBoolean("show_my_location", showMyLocation)
                }
            }
        }
    }

    /**
     * Read once from the arguments; missing arguments mean false.
     */
    private val showMyLocation by lazy {
        arguments?.getBoolean("show_my_location") ?: false
    }

    private val isShowMyLocation get() = showMyLocation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // One flag turns both pinch zoom and panning on or off.
        val zoomable = arguments?.getBoolean("zoomable") ?: false
        map.uiSettings.apply {
            isMapToolbarEnabled = false
            isZoomGesturesEnabled = zoomable
            isScrollGesturesEnabled = zoomable
        }

        // Location permission must already be granted before this runs, since no check is made
        // here; the built-in location button stays hidden.
        map.isMyLocationEnabled = isShowMyLocation
        map.uiSettings.isMyLocationButtonEnabled = false

        (arguments?.getParcelableArrayList<PolygonState.Polygon>("polygons"))?.let { polygons ->
            try {
                polygons.forEach { polygon ->
                    val polygonOptions = PolygonOptions().apply {
                        // Each vertex becomes a LatLng, in list order, to form the polygon's
                        // outline.
                        addAll(polygon.vertexList.map { LatLng(it.latitude, it.longitude) })
                        strokeColor(ContextCompat.getColor(requireContext(), R.color.line_dark_blue))
                        strokeWidth(1.5f)
                        fillColor(ContextCompat.getColor(requireContext(), R.color.bg_light_blue_3))
                    }
                    map.addPolygon(polygonOptions)
                }

                val coordinates =
                    polygons.flatMap { it.vertexList }.map { LatLng(it.latitude, it.longitude) }
                // If the polygons hold no vertices, build throws and the catch logs it, leaving
                // any drawn shapes in place.
                val bounds = LatLngBounds.builder().apply {
                    coordinates.forEach(this::include)
                }.build()
                val padding = 4.dp2px(requireContext())
                // Camera updates based on bounds need the map to be laid out, so the move is
                // deferred until loading ends; the padding is 4 dp converted to pixels.
                map.setOnMapLoadedCallback {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
    }
}
