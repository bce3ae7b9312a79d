/*
 * Describes a ride creation request with an optional user id, two optional lists of delivery ids
 * and a delivery phase number. Gson maps it to JSON, and it can pass through a Parcel. Writes and
 * reads follow the same order, and every reference field stays nullable across the round trip.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RequestedRideCreateDto(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("deliveriesId")
    val deliveriesId: List<String>?,
    @SerializedName("deliveriesKeyInId")
    val deliveriesKeyInId: List<String>?,
    @SerializedName("deliveryPhase")
    val deliveryPhase: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        // writeStringList stores a null list as a marker that createStringArrayList turns back
        // into null, so a null list and an empty list stay distinct after unparceling.
        parcel.writeStringList(deliveriesId)
        parcel.writeStringList(deliveriesKeyInId)
        parcel.writeInt(deliveryPhase)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestedRideCreateDto> =
            object : Parcelable.Creator<RequestedRideCreateDto> {
                override fun createFromParcel(parcel: Parcel): RequestedRideCreateDto {
                    return RequestedRideCreateDto(
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RequestedRideCreateDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
