/*
 * Implements DistanceCalculator with the spherical geometry helpers of the Google Maps utility
 * library.
 */
package app.driver.repository

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class GeoDistanceCalculator: DistanceCalculator {
    override fun getDistanceBetween(
        fromLat: Double,
        fromLng: Double,
        toLat: Double,
        toLng: Double
    ): Double {
        // Wraps each coordinate pair in a LatLng and returns SphericalUtil's great-circle
        // distance, in meters.
        return SphericalUtil.computeDistanceBetween(
            LatLng(fromLat,fromLng),
            LatLng(toLat,toLng))
    }
}
