/*
 * Serialized place record with derived display values and a conversion into LocationInfoModel.
 * Display text prefers name over address, the nearest sub-place is looked up by id inside
 * subPlace, and the raw type int is mapped through PlaceSource. Conversion needs a locationPoint,
 * so a place without coordinates produces null.
 */
package app.models2

import android.os.Parcelable
import app.serialization.SerializedKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceApiDto(
    @SerializedKey("placeId") val placeId: String,
    @Deprecated("It's only for ADD/REPORT POI feature. Don't use this for other feature.")
    @SerializedKey("subPlaceId") val subPlaceId: String? = null,
    @SerializedKey("nearestPlaceId") val _nearestPlaceId: String? = null,
    @SerializedKey("placeType") val _placeType: Int,
    @SerializedKey("placeName") val placeName: String?,
    @SerializedKey("address") val address: String,
    @SerializedKey("name") val name: String?,
    @SerializedKey("locationPoint") val locationPoint: LocationPoint?,
    @SerializedKey("postalCode") val postalCode: String?,
    @SerializedKey("subPlace") val subPlace: List<SubPlaceApiDto>,
    @SerializedKey("language") val language: String? = null,
    @SerializedKey("allowanceType") val allowanceType: Int?,
    @SerializedKey("pickupDisclaimer") val pickupDisclaimer: Disclaimer?,
    @SerializedKey("dropoffDisclaimer") val dropoffDisclaimer: Disclaimer?,
    @SerializedKey("distanceMeter") val distanceMeter: Double?,
) : Parcelable {
    /**
     * Picks the first sub-place whose id equals _nearestPlaceId, and gives null when no entry
     * matches.
     */
    val nearestPlace: SubPlaceApiDto? get() = subPlace.firstOrNull { it.id == _nearestPlaceId }

    val placeType get() = PlaceSource.fromId(_placeType)

    /**
     * Address is used only when name is null, so an empty name still wins.
     */
    val primaryText get() = name ?: address

    val secondaryText get() = address

    /**
     * Each sub-place is converted with this parent place passed in.
     */
    fun subPlaceToLocationList() = subPlace.map { it.toLocationInfoModel(this) }

    fun toLocationInfoModel(): LocationInfoModel? {
        val locationPoint = locationPoint ?: return null
        // formattedAddress takes placeName while address takes the raw address, and the raw
        // _placeType int is passed rather than the mapped placeType.
        return LocationInfoModel(
            latitude = locationPoint.latitude,
            longitude = locationPoint.longitude,
            name = primaryText,
            formattedAddress = placeName,
            address = secondaryText,
            zipcode = postalCode,
            _placeId = placeId,
            _subPlaceId = subPlaceId,
            type = _placeType,
            language = language,
            allowanceType = allowanceType,
            pickupDisclaimer = pickupDisclaimer,
            dropoffDisclaimer = dropoffDisclaimer
        )
    }
}
