/*
 * Carries a route's distance in meters, its duration and its encoded polyline string, and copies
 * them through a Parcel. The Creator reads two doubles and then a string, which is the order
 * writeToParcel writes them, so both sides must change together.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoutePolyLineResponse(
        @SerializedName("distanceMeter")
        val distanceMeter: Double,

        @SerializedName("duration")
        val duration: Double,

        @SerializedName("encodedPolyline")
        val encodedPolyline: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distanceMeter)
        parcel.writeDouble(duration)
        parcel.writeString(encodedPolyline)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoutePolyLineResponse> {
        override fun createFromParcel(parcel: Parcel): RoutePolyLineResponse {
            // The !! throws if the parcel holds a null string, so it depends on encodedPolyline
            // being non-null when written.
            return RoutePolyLineResponse(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoutePolyLineResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutePolyLineResponse> = Creator()
    }


}
