/*
 * Map fragment that requests its map when attached, then styles and pads it. It centers the map on
 * a target read from its arguments, or on the current location when there is none. Camera moves
 * and idle positions go to the hosting activity if it implements CameraListener. newInstance
 * stores the target so that 0.0 means "no target".
 */
package io.cyvenor.tada.driver.ui.welretor.location.map

import android.content.Context
import android.os.Bundle
import app.util2.dp2px
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import io.cyvenor.tada.driver.R

class LocationMapFragment : LocationMapFragmentBase(), OnMapReadyCallback {


    /**
     * Stays null until onMapReady, so moveToLocation does nothing before then.
     */
    private var googleMap: GoogleMap? = null
    private var cameraListener: CameraListener? = null

    /**
     * Jumps without animation and always sets zoom 16.
     */
    private fun moveCamera(map: GoogleMap, latitude: Double, longitude: Double) {
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(
                    LatLng(latitude, longitude), 16f
                )
            )
        )
    }

    /**
     * Animates for 600 ms and keeps the current zoom.
     */
    fun moveToLocation(latLng: LatLng) {
        (googleMap ?: return).animateCamera(
            CameraUpdateFactory.newLatLng(latLng),
            600,
            null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity doesn't implement CameraListener, camera events are dropped.
        cameraListener = (activity as? CameraListener)
        this.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The map is stored before this check, so moveToLocation still works when the host isn't
        // LocationMapActivity. Styling, centering and listeners are skipped in that case.
        val activity = (activity as? LocationMapActivity) ?: return
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.mapstyle_google_map2
            )
        )
        // Padding moves the visible center: top 210dp and bottom 74dp shift it down by (210−74)/2
        // = 68dp.
        map.setPadding(16.dp2px(activity), 210.dp2px(activity), 16.dp2px(activity), 74.dp2px(activity))
        map.isBuildingsEnabled = true

        // The elvis covers null arguments, and getDouble gives 0.0 for a missing key.
        val latitude = arguments?.getDouble("EXTRA_TARGET_LATITUDE") ?: 0.0
        val longitude = arguments?.getDouble("EXTRA_TARGET_LONGITUDE") ?: 0.0
        // Without a target, center the map on the current location
        if (latitude == 0.0 || longitude == 0.0) {
            activity.getCurrentLocation(
                activity,
                {},
                { currentLatitude, currentLongitude, _, _, _ ->
                    moveCamera(map, currentLatitude, currentLongitude)
                })
        } else {
            moveCamera(map, latitude, longitude)
        }
        map.uiSettings.isMapToolbarEnabled = false
        map.isIndoorEnabled = false
        map.setOnCameraIdleListener {
            // The camera target reported here is the center of the padded area.
            cameraListener?.onCameraIdle(map.cameraPosition.target)
        }
        map.setOnCameraMoveListener {
            cameraListener?.onCameraMove()
        }
    }


    interface CameraListener {
        fun onCameraIdle(latLng: LatLng)
        fun onCameraMove()
    }

    companion object {
        fun newInstance(target: LatLng?): LocationMapFragment {
            val fragment = LocationMapFragment()
            val args = Bundle().apply {
                // A null target is stored as 0.0, which onMapReady reads as "use current
                // location".
                putDouble("EXTRA_TARGET_LATITUDE", target?.latitude ?: 0.0)
                putDouble("EXTRA_TARGET_LONGITUDE", target?.longitude ?: 0.0)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
