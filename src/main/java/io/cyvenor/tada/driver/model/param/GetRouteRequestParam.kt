/*
 * Holds an ordered list of coordinates, a car type code and a road-distance flag for a route
 * request. Parcelable support writes the list as a count followed by each LatLngParam's own two
 * doubles, then the int and the flag.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetRouteRequestParam(
    @SerializedName("locations") val locations: List<LatLngParam>,
    @SerializedName("carType") val carType: Int,
    @SerializedName("considerDistancesFromRoad") val considerDistancesFromRoad: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetRouteRequestParam> {
        override fun createFromParcel(parcel: Parcel): GetRouteRequestParam {
            // The count prefix tells the reader how many LatLngParam entries follow. With two
            // locations the layout is int 2, four doubles, carType, then the flag int.
            val locationCount = parcel.readInt()
            val locations = ArrayList<LatLngParam>(locationCount)
            for (i in 0 until locationCount) {
                // Each entry is read in place by LatLngParam's creator, which consumes exactly two
                // doubles. The entries must therefore be written with LatLngParam.writeToParcel.
                locations.add(LatLngParam.CREATOR.createFromParcel(parcel))
            }
            return GetRouteRequestParam(
                locations,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GetRouteRequestParam?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(locations.size)
            locations.forEach {
                // Entries are written inline rather than as nested parcelables, so no per-item
                // type header is present.
                it.writeToParcel(this, flags)
            }
            writeInt(carType)
            writeInt(if (considerDistancesFromRoad) 1 else 0)
        }
    }
}
