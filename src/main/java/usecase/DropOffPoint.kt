/*
 * Parcelable drop-off coordinate whose optional googlePlaceId and h3Id default to null, with each
 * field serialized under its own name.
 */
package usecase

import android.os.Parcelable
import app.serialization.SerializedKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropOffPoint(
    @SerializedKey("latitude")
    val latitude: Double,
    @SerializedKey("longitude")
    val longitude: Double,
    @SerializedKey("googlePlaceId")
    val googlePlaceId: String? = null,
    @SerializedKey("h3Id")
    val h3Id: String? = null
) : Parcelable
