/*
 * Combines optional bounds, an array of legs and an optional overview polyline into one route.
 * writeToParcel writes a presence marker and the bounds, then the leg count and each leg, then a
 * marker and the polyline. Creator reads them back in exactly this sequence.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

data class RouteModel constructor(val bounds: BoundaryModel? = null,
                                  val legs: Array<LegModel> = emptyArray(),
                                  val overview_polyline: PolyLineModel? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A 0 marks missing bounds with no data after it; a 1 means the four doubles of a
        // BoundaryModel follow.
        if (this.bounds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.bounds.writeToParcel(dest, flags)
        }

        dest.writeInt(this.legs.size)
        for (item in this.legs) {
            item.writeToParcel(dest, flags)
        }

        if (this.overview_polyline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.overview_polyline.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RouteModel> {
        override fun createFromParcel(source: Parcel): RouteModel {
            return RouteModel(
                    if (source.readInt() == 0) null else BoundaryModel.CREATOR.createFromParcel(source),
                    Array<LegModel>(source.readInt()) { LegModel.CREATOR.createFromParcel(source) },
                    if (source.readInt() == 0) null else PolyLineModel.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<RouteModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RouteModel> = Creator()
    }
}
