/*
 * Compares coordinates within a per-axis tolerance and converts a Location into TadaLatLng.
 */
package app.map

import android.location.Location
import kotlin.math.abs

fun TadaLatLng.isEqualLatLng(
    comparison: TadaLatLng,
    errorRange: Double = 0.0001
): Boolean {
    val latDiff = abs(this.latitude - comparison.latitude)
    val lngDiff = abs(this.longitude - comparison.longitude)

    // A difference exactly equal to errorRange still counts as equal.
    return latDiff <= errorRange && lngDiff <= errorRange
}

fun Location.toLatLng(): TadaLatLng = TadaLatLng(
    lat = this.latitude,
    lng = this.longitude,
)
