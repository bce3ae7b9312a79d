package app.models2

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubPlaceApiDto(
    @c_2("id")
    val id : String,

    @c_2("name")
    val name : String,

    @c_2("nameWithMainPlace")
    val nameWithMainPlace : String,

    @c_2("address")
    val address : String? = null,

    @c_2("locationPoint")
    val locationPoint: LocationPoint,

    @c_2("language")
    val language: String? = null,

    @c_2("allowanceType")
    val allowanceType : Int?,

    @c_2("pickupDisclaimer")
    val pickupDisclaimer: Disclaimer?,

    @c_2("dropoffDisclaimer")
    val dropoffDisclaimer : Disclaimer?,

    @c_2("distanceMeter")
    val distanceMeter: Double?

) : Parcelable {

    /**
     * Sub-place fields take priority and the parent place fills in the rest. A null address falls
     * back to the parent's address. The display name is nameWithMainPlace, and the bare name is
     * kept as subPlaceName.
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
