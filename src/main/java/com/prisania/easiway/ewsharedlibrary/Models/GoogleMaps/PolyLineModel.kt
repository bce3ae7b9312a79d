package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a single nullable points string and parcels it as one string, so a null value survives the
 * round trip through writeString and readString.
 */
data class PolyLineModel constructor(val points: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(points)

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PolyLineModel> {
        override fun createFromParcel(source: Parcel): PolyLineModel {
            // Reads back exactly one string, the only value that writeToParcel wrote.
            return PolyLineModel(
                    source.readString())
        }

        override fun newArray(size: Int): Array<PolyLineModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PolyLineModel> = Creator()
    }
}
