package io.cyvenor.tada.driver.ui.welretor.location.search

import app.models2.LocationInfoModel
import app.models2.LocationPoint
import app.models2.PlaceApiDto
import app.models2.PlaceSource
import com.google.android.gms.maps.model.LatLng

/**
 * placeType defaults to GOOGLE_PLACE when no source is given.
 */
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
     * placeId becomes reference and address becomes vicinity. selected and placeType are not
     * carried over.
     */
    fun toLocationInfoModel(): LocationInfoModel {
        return LocationInfoModel(
            null,
            name = name,
            reference = placeId,
            vicinity = address,
            latitude = latlng.latitude,
            longitude = latlng.longitude,
            id = id
        )
    }

    /**
     * Fields this model lacks, such as distance, rating and types, are sent as null or empty.
     */
    fun toPlaceApiDto(): PlaceApiDto {
        return PlaceApiDto(
            placeId = placeId,
            placeTypeId = placeType.id,
            distance = null,
            address = address,
            name = name,
            location = LocationPoint(
                latitude = latlng.latitude,
                longitude = latlng.longitude
            ),
            iconUrl = null,
            types = emptyList(),
            phoneNumber = null,
            website = null,
            rating = null,
            openingHours = null,
        )
    }
}
