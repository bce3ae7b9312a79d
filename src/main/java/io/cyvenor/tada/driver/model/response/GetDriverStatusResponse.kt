/*
 * Holds a driver status snapshot whose properties are filled from keyed fields, and lets that
 * snapshot travel through an Android Parcel. writeToParcel writes every property in declaration
 * order, and CREATOR reads them back in the same order by position. Nothing in the parcel names a
 * field, so adding, removing or reordering a property means changing the writer and the reader
 * together. The optional destination point is preceded by a presence marker, and its own fields
 * are written inline by its writeToParcel.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class GetDriverStatusResponse(

    @field:SerializedKey("online")
    val online: Boolean,

    @field:SerializedKey("adDistanceMeters")
    val adDistanceMeters: Long,

    @field:SerializedKey("autoDispatch")
    val autoDispatch: Boolean,

    @field:SerializedKey("autoDispatchAvailable")
    val autoDispatchAvailable: Boolean,

    @field:SerializedKey("autoDispatchEligible")
    val autoDispatchEligible: Boolean,

    @field:SerializedKey("myDestinationDispatch")
    val myDestinationDispatch: Boolean,

    @field:SerializedKey("myDestinationAvailable")
    val myDestinationAvailable: Boolean,

    @field:SerializedKey("myDestinationVisible")
    val myDestinationVisible: Boolean,

    @field:SerializedKey("myDestinationPoint")
    val myDestinationPoint: MyDestinationPoint?,

    @field:SerializedKey("myDestinationUnavailableReason")
    val myDestinationUnavailableReason: String?,

    @field:SerializedKey("petServiceAvailable")
    val petServiceAvailable: Boolean,

    @field:SerializedKey("petServiceToggleAvailable")
    val petServiceToggleAvailable: Boolean,

    @field:SerializedKey("petServiceVisible")
    val petServiceVisible: Boolean,

    @field:SerializedKey("todayMyDestinationDispatchCount")
    val todayMyDestinationDispatchCount: Long,

    @field:SerializedKey("dailyMyDestinationDispatchLimit")
    val dailyMyDestinationDispatchLimit: Long,

    @field:SerializedKey("recordPingReceived")
    val recordPingReceived: Boolean,

    @field:SerializedKey("driving")
    val driving: Boolean,

) : Parcelable {
    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (online) 1 else 0)
        dest.writeLong(adDistanceMeters)
        dest.writeInt(if (autoDispatch) 1 else 0)
        dest.writeInt(if (autoDispatchAvailable) 1 else 0)
        dest.writeInt(if (autoDispatchEligible) 1 else 0)
        dest.writeInt(if (myDestinationDispatch) 1 else 0)
        dest.writeInt(if (myDestinationAvailable) 1 else 0)
        dest.writeInt(if (myDestinationVisible) 1 else 0)
        // A null point writes only the marker 0; a non-null point writes 1 and then the point's
        // own fields, which MyDestinationPoint.CREATOR consumes when the reader sees a nonzero
        // marker.
        if (myDestinationPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            myDestinationPoint.writeToParcel(dest, flags)
        }
        // writeString accepts null, so the nullable reason needs no marker of its own; readString
        // returns null for it.
        dest.writeString(myDestinationUnavailableReason)
        dest.writeInt(if (petServiceAvailable) 1 else 0)
        dest.writeInt(if (petServiceToggleAvailable) 1 else 0)
        dest.writeInt(if (petServiceVisible) 1 else 0)
        // Both counts are Longs, so each side must keep writeLong and readLong paired. An int read
        // here would shift every later field.
        dest.writeLong(todayMyDestinationDispatchCount)
        dest.writeLong(dailyMyDestinationDispatchLimit)
        dest.writeInt(if (recordPingReceived) 1 else 0)
        dest.writeInt(if (driving) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDriverStatusResponse> = object : Parcelable.Creator<GetDriverStatusResponse> {
            // The constructor arguments are positional and must follow the write order exactly,
            // for example readLong second for adDistanceMeters and two readLongs before the final
            // two flags.
            override fun createFromParcel(parcel: Parcel) = GetDriverStatusResponse(
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MyDestinationPoint.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            // Returns an array of the given size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int) = arrayOfNulls<GetDriverStatusResponse?>(size)
        }
    }
}
