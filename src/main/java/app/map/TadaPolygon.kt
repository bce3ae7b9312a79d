/*
 * Wraps a map Polygon to test point containment against its current vertices, and to toggle its
 * visibility or remove it.
 */
package app.map

import com.google.android.gms.maps.model.Polygon

class TadaPolygon(val polygon: Polygon) {
    fun isPositionInsidePolygon(position: TadaLatLng): Boolean {
        val points = polygon.points
        val n = points.size
        var oddNodes = false

        // Ray casting: toggle for every edge crossed by a ray from the position
        for (i in 0 until n) {
            val a = points[i]
            val b = points[(i + 1) % n]

            // An edge counts only if it straddles the position's latitude, so its latitude span is
            // never zero here, and only if its crossing lies at greater longitude.
            if (a.latitude > position.latitude != b.latitude > position.latitude &&
                (position.longitude < (b.longitude - a.longitude) * (position.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude)
            ) {
                oddNodes = !oddNodes
            }
        }

        return oddNodes
    }

    fun setVisible(value: Boolean) {
        polygon.isVisible = value
    }

    fun remove() {
        polygon.remove()
    }
}
