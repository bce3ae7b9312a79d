/*
 * Stores a latitude and longitude pair, both defaulting to 0.0, and round-trips it through a
 * Parcel as two doubles.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

data class LatLngModel constructor(val lat: Double = 0.0,
                                   val lng: Double = 0.0): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Latitude goes first because Creator takes the first double as lat and the second as lng,
        // and BoundaryModel relies on each call using exactly two doubles.
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LatLngModel> {
        override fun createFromParcel(source: Parcel): LatLngModel {
            return LatLngModel(
                    source.readDouble(),
                    source.readDouble())
        }

        override fun newArray(size: Int): Array<LatLngModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<LatLngModel> = Creator()
    }
}
