/*
 * Holds a sub-place that Gson reads from an API response and that travels as a Parcelable. Its
 * parent place can turn it into a LocationInfoModel. The coordinates, language, allowance type and
 * disclaimers carry over unchanged. The parent place supplies the address when this one has none.
 */
package app.models2

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubPlaceApiDto(
    @SerializedName("id")
    val id : String,

    @SerializedName("name")
    val name : String,

    @SerializedName("nameWithMainPlace")
    val nameWithMainPlace : String,

    @SerializedName("address")
    val address : String? = null,

    @SerializedName("locationPoint")
    val locationPoint: LocationPoint,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("allowanceType")
    val allowanceType : Int?,

    @SerializedName("pickupDisclaimer")
    val pickupDisclaimer: Disclaimer?,

    @SerializedName("dropoffDisclaimer")
    val dropoffDisclaimer : Disclaimer?,

    @SerializedName("distanceMeter")
    val distanceMeter: Double?

) : Parcelable {

    /**
     * The result links both levels, since _subPlaceId takes this id while _placeId and type come
     * from parent. The fuller nameWithMainPlace becomes the name, and the short name is kept as
     * subPlaceName.
     */
    fun toLocationInfoModel(
        parent: PlaceApiDto
    ): LocationInfoModel = LocationInfoModel(
            latitude = locationPoint.latitude,
            longitude = locationPoint.longitude,
            name = nameWithMainPlace,
            address = address ?: parent.address,
            _subPlaceId = id,
            _placeId = parent.placeId,
            type = parent._placeType,
            language = language,
            subPlaceName = name,
            allowanceType = allowanceType,
            pickupDisclaimer = pickupDisclaimer,
            dropoffDisclaimer = dropoffDisclaimer,
    )
}
