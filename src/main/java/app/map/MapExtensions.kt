/*
 * Bridges the map layer to Google Maps: it builds a polygon from TadaPolygonOptions and animates
 * markers toward a new position over 500 ms. Both animateMarker variants capture the start
 * position once. A ValueAnimator's update listener then calls a private interpolator that moves
 * the marker linearly by animatedFraction on each frame. The Location variant also animates
 * rotation from the marker's current rotation to the location's bearing, using the animated value
 * itself.
 */
package app.map

import android.animation.ValueAnimator
import android.location.Location
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolygonOptions

fun GoogleMap.addPolygon(options: TadaPolygonOptions): TadaPolygon {
    val polygonOptions = PolygonOptions()
        .addAll(options.points.map { it.latLng })
        .strokeColor(options.strokeColor)
        .strokeWidth(options.strokeWidth)
        .fillColor(options.fillColor)

    // Visibility is applied after creation through the wrapper rather than on PolygonOptions.
    val polygon = this.addPolygon(polygonOptions)
    return TadaPolygon(polygon).apply {
        setVisible(options.visible)
    }
}

fun Marker.animateMarker(toLocation: Location) {
    val startPosition = this.position
    val startRotation = this.rotation
    val endRotation = toLocation.bearing

    // Exact equality on doubles, so any tiny difference still starts an animation; when positions
    // match, rotation is not updated either.
    if (startPosition.latitude == toLocation.latitude && startPosition.longitude == toLocation.longitude) {
        return
    }

    // The animator's values are rotation angles, while position uses animatedFraction, which runs
    // from 0 to 1 regardless of these bounds.
    val valueAnimator = ValueAnimator.ofFloat(startRotation, endRotation)
    valueAnimator.duration = 500
    valueAnimator.interpolator = LinearInterpolator()
    valueAnimator.addUpdateListener { valueAnimator1: ValueAnimator ->
        interpolateMarkerWithLocation(
            this,
            startPosition,
            toLocation,
            valueAnimator1
        )
    }
    valueAnimator.start()
}

private fun interpolateMarkerWithLocation(
    marker: Marker,
    startPosition: LatLng,
    endLocation: Location,
    valueAnimator: ValueAnimator
) {
    // At 250 ms the fraction is 0.5, so a latitude moving from 10 to 12 becomes 11.
    val interpolatedLatLng = LatLng(
        startPosition.latitude + (endLocation.latitude - startPosition.latitude) * valueAnimator.animatedFraction,
        startPosition.longitude + (endLocation.longitude - startPosition.longitude) * valueAnimator.animatedFraction
    )
    marker.position = interpolatedLatLng
    val interpolatedRotation = valueAnimator.animatedValue as Float
    marker.rotation = interpolatedRotation
}

private fun interpolateMarkerWithLatLng(
    marker: Marker,
    startPosition: LatLng,
    endPosition: LatLng,
    valueAnimator: ValueAnimator
) {
    val interpolatedLatLng = LatLng(
        startPosition.latitude + (endPosition.latitude - startPosition.latitude) * valueAnimator.animatedFraction,
        startPosition.longitude + (endPosition.longitude - startPosition.longitude) * valueAnimator.animatedFraction
    )
    marker.position = interpolatedLatLng
}

fun Marker.animateMarker(toLatLng: LatLng) {
    val startPosition = this.position

    // Если начальная позиция равна целевой позиции, то анимация не требуется
    if (startPosition.latitude == toLatLng.latitude && startPosition.longitude == toLatLng.longitude) {
        return
    }

    // Values 0 to 1 only drive animatedFraction; rotation is left untouched.
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
    valueAnimator.duration = 500 // Продолжительность анимации в миллисекундах
    valueAnimator.interpolator = LinearInterpolator()
    valueAnimator.addUpdateListener { animation ->
        interpolateMarkerWithLatLng(this, startPosition, toLatLng, animation)
    }
    valueAnimator.start()
}
