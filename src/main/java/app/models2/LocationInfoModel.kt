package app.models2

import android.os.Parcelable
import app.serialization.SerializedKey
import kotlinx.parcelize.Parcelize

/**
 * A place as the place and saved-location services send it: a point with its name and address, the
 * ids it is known by, and, once saved, its category and alias. category is set on a copy being saved
 * as a favourite.
 */
@Parcelize
data class LocationInfoModel(
    @SerializedKey("id") val id: String? = null,
    @SerializedKey("latitude") val latitude: Double = 0.0,
    @SerializedKey("longitude") val longitude: Double = 0.0,
    @SerializedKey("name") val name: String? = null,
    @SerializedKey("formattedAddress") val formattedAddress: String? = null,
    @SerializedKey("address") val address: String? = null,
    @SerializedKey("zipcode") val zipcode: String? = null,
    @SerializedKey("placeId") val _placeId: String? = null,
    @SerializedKey("subPlaceId") val _subPlaceId: String? = null,
    @SerializedKey("googlePlaceId") val googlePlaceId: String? = null,
    @SerializedKey("type") val type: Int? = null,
    @SerializedKey("language") val language: String? = null,
    @SerializedKey("allowanceType") val allowanceType: Int? = null,
    @SerializedKey("pickupDisclaimer") val pickupDisclaimer: Disclaimer? = null,
    @SerializedKey("dropoffDisclaimer") val dropoffDisclaimer: Disclaimer? = null,
    @SerializedKey("category") var category: String? = null,
    @SerializedKey("alias") val alias: String? = null,
    @SerializedKey("subPlaceName") val subPlaceName: String? = null,
) : Parcelable
