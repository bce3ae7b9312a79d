/*
 * Describes a requested ride: its ids, delivery id list, creation time string, short id and a
 * generated flag, each read from a JSON key of the same name. It is Parcelable, with writeToParcel
 * and Creator.createFromParcel sharing one field order: three strings, a string list, a string, a
 * string and an int flag.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so an instance can be built with no arguments. Any value can stay
 * null except rideGenerated, which defaults to false.
 */
data class RequestedRide(
    @SerializedKey("id")
    val id: String? = null,
    @SerializedKey("userId")
    val userId: String? = null,
    @SerializedKey("deliveriesId")
    val deliveriesId: List<String>? = null,
    @SerializedKey("rideId")
    val rideId: String? = null,
    @SerializedKey("timeCreated")
    val timeCreated: String? = null,
    @SerializedKey("shortId")
    val shortId: String? = null,
    @SerializedKey("rideGenerated")
    val rideGenerated: Boolean = false
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestedRide> = Creator()
    }

    class Creator : Parcelable.Creator<RequestedRide> {
        override fun createFromParcel(parcel: Parcel): RequestedRide {
            return RequestedRide(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<RequestedRide?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeStringList(deliveriesId)
        dest.writeString(rideId)
        dest.writeString(timeCreated)
        dest.writeString(shortId)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value back as
        // true.
        dest.writeInt(if (rideGenerated) 1 else 0)
    }

}
