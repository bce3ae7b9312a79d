/*
 * Holds one place row shown in location search and turns it into the two app model shapes, a
 * LocationInfoModel and a PlaceApiDto, taking latitude and longitude from its LatLng.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import app.models2.LocationInfoModel
import app.models2.LocationPoint
import app.models2.PlaceApiDto
import app.models2.PlaceSource
import com.google.android.gms.maps.model.LatLng

data class LocationItemModel(
    val id: String? = null,
    val placeId: String,
    val name: String,
    val address: String,
    val latlng: LatLng,
    val selected: Boolean = false,
    val placeType: PlaceSource = PlaceSource.GOOGLE_PLACE,
) {
    /**
     * The selected flag and placeType are not passed into the result.
     */
    fun toLocationInfoModel(): LocationInfoModel {
        return LocationInfoModel(
            name = name,
            _placeId = placeId,
            address = address,
            latitude = latlng.latitude,
            longitude = latlng.longitude,
            id = id
        )
    }

    /**
     * Fields this item lacks, such as placeName, distance, postal code, allowance and disclaimers,
     * become null, and subPlace becomes an empty list. placeType is sent as its id, which is
     * GOOGLE_PLACE's id by default.
     */
    fun toPlaceApiDto(): PlaceApiDto {
        return PlaceApiDto(
            placeId = placeId,
            _placeType = placeType.id,
            placeName = null,
            distanceMeter = null,
            address = address,
            name = name,
            locationPoint = LocationPoint(
                latitude = latlng.latitude,
                longitude = latlng.longitude
            ),
            postalCode = null,
            subPlace = emptyList(),
            allowanceType = null,
            pickupDisclaimer = null,
            dropoffDisclaimer = null,
        )
    }
}
