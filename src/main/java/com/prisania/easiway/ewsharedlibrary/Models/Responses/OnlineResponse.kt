/*
 * Holds a status reply of four flags and an optional destination point, filled by Gson from JSON
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one layout: four 0/1 ints, then a flag and the
 * point when present. CREATOR rebuilds instances through that constructor.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import io.cyvenor.tada.driver.model.response.MyDestinationPoint

data class OnlineResponse(
    @SerializedName("ok")
    val ok: Boolean = true,
    @SerializedName("online")
    val online: Boolean = false,
    @SerializedName("autoDispatch")
    val autoDispatch: Boolean = false,
    @SerializedName("myDestinationDispatch")
    val myDestinationDispatch: Boolean = false,
    @SerializedName("myDestinationPoint")
    val myDestinationPoint: MyDestinationPoint? = null
): Parcelable {
    /**
     * Reads in the same order writeToParcel wrote, and any nonzero int counts as true. A fifth int
     * of 0 gives null and reads nothing more; otherwise the point's own CREATOR reads the bytes
     * that follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else MyDestinationPoint.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ok) 1 else 0)
        dest.writeInt(if (online) 1 else 0)
        dest.writeInt(if (autoDispatch) 1 else 0)
        dest.writeInt(if (myDestinationDispatch) 1 else 0)
        // A presence flag precedes the optional destination point
        if (myDestinationPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            myDestinationPoint.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR object by name to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<OnlineResponse> {
        override fun createFromParcel(parcel: Parcel): OnlineResponse {
            return OnlineResponse(parcel)
        }

        override fun newArray(size: Int): Array<OnlineResponse?> {
            return arrayOfNulls(size)
        }
    }
}
