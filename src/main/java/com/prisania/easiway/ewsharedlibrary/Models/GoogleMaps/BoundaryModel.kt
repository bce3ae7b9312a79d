/*
 * Holds a rectangle as two corner points and writes it into a Parcel by delegating to LatLngModel
 * for each corner, so the parcel carries four doubles in a fixed order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

data class BoundaryModel constructor(val northeast: LatLngModel,
                                     val southwest: LatLngModel) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // Northeast must be written first because createFromParcel reads the corners back by
        // position only, with no tags to tell them apart.
        this.northeast.writeToParcel(dest, flags)
        this.southwest.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BoundaryModel> {
        override fun createFromParcel(source: Parcel): BoundaryModel {
            return BoundaryModel(
                    LatLngModel.CREATOR.createFromParcel(source),
                    LatLngModel.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<BoundaryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BoundaryModel> = Creator()
    }
}
