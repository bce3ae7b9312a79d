/*
 * Parcelable latitude/longitude pair that can describe its distance from another point:
 * SphericalUtil measures the meters between the two, and getDistanceByMeter turns that into a
 * String using the region and unit flag.
 */
package app.models2

import android.os.Parcelable
import com.google.maps.android.SphericalUtil
import app.models.Region
import app.serialization.SerializedKey
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationPoint(
    @SerializedKey("latitude") val latitude: Double,
    @SerializedKey("longitude") val longitude: Double
) : Parcelable {
    fun getDistanceByLatLng(
        fromLat: Double?,
        fromLng: Double?,
        region: Region?,
        isMetricsSystem: Boolean
    ): String? = if (fromLat != null && fromLng != null) {
        // Any region other than COLORADO, including null, yields null even when both coordinates
        // are given.
        if (region == Region.COLORADO) {
            getDistanceByMeter(
                SphericalUtil.computeDistanceBetween(
                    LatLng(fromLat, fromLng),
                    LatLng(latitude, longitude)
                ), region, isMetricsSystem
            )
        } else {
            null
        }
    } else {
        null
    }
}
