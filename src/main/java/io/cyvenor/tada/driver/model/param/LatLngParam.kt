/*
 * Holds a latitude/longitude pair and makes it Parcelable as two doubles. GetRouteRequestParam
 * writes and reads entries of this type in place within its own parcel.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LatLngParam(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LatLngParam> {
        override fun createFromParcel(parcel: Parcel): LatLngParam {
            // The first double read is latitude and the second is longitude, matching
            // writeToParcel.
            return LatLngParam(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LatLngParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Latitude must come before longitude. Callers that embed this type read exactly these
            // two doubles back in the same order.
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }
}
