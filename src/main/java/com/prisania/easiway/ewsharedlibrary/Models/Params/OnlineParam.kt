/*
 * Pairs an online flag with an optional GpsParam location, using Gson keys online and location.
 * The parcel holds the flag as an int, then a presence int, then the GpsParam fields only when the
 * location exists.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class OnlineParam(
        @SerializedName("online")
        val online: Boolean = false,
        @SerializedName("location")
        val location: GpsParam?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (online) 1 else 0)
        // The presence int tells the reader whether to call GpsParam.createFromParcel or to return
        // null without reading further.
        if(location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlineParam> {
        override fun createFromParcel(parcel: Parcel): OnlineParam {
            return OnlineParam(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) GpsParam.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<OnlineParam?> {
            return arrayOfNulls(size)
        }
    }
}
