/*
 * Carries the imei and deviceName values, both nullable. Gson uses the SerializedName keys, and a
 * Parcel stores the two values as strings in a fixed order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AcceptRideParam (
    @SerializedName("imei")
    val imei: String?,
    @SerializedName("deviceName")
    val deviceName: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AcceptRideParam> {
        override fun createFromParcel(parcel: Parcel): AcceptRideParam {
            // Both fields are nullable, and readString returns null where null was written, so no
            // !! is needed. The reads follow the write order, imei first and then deviceName.
            return AcceptRideParam(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AcceptRideParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imei)
        dest.writeString(deviceName)
    }
}
