/*
 * Immutable latitude/longitude pair with value equality from the data class.
 */
package app.geo

data class LocationModel(val lat: Double, val lng: Double) {
    override fun toString(): String {
        return "LocationDomainModel(lat=$lat, lng=$lng)"
    }
}
