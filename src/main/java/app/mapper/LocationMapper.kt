/*
 * Keeps only the latitude and longitude of an Android Location, as a LocationModel.
 */
package app.mapper

import android.location.Location
import app.geo.LocationModel

class LocationMapper {

    fun toDomain(input: Location): LocationModel = LocationModel(
        lat = input.latitude,
        lng = input.longitude,
    )
}
