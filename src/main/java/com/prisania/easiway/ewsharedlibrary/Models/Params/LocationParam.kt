/*
 * Stores a latitude and longitude pair and parcels it as two doubles in that order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

data class LocationParam(val latitude: Double, val longitude: Double) : Parcelable {

    /**
     * DriversNearbyParam also calls this to embed the pair inline in its own parcel, so this
     * two-double layout must stay in step with that reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationParam> {
        override fun createFromParcel(parcel: Parcel): LocationParam {
            return LocationParam(
                parcel.readDouble(),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LocationParam?> {
            return arrayOfNulls(size)
        }
    }


}
