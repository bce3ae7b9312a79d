/*
 * Carries a nearby-drivers query of car type, a center location, a distance and a POI flag. The
 * parcel layout is one int, the two doubles of the nested LocationParam, one double, then an int
 * flag.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

data class DriversNearbyParam(
    val car_type: Int,
    val location: LocationParam,
    val distance: Double,
    val include_pois: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(car_type)
        // The location is written inline with no presence flag, which the non-null type allows,
        // and the reader calls LocationParam.CREATOR at the same offset.
        location.writeToParcel(parcel, flags)
        parcel.writeDouble(distance)
        // The Boolean is stored as an int, and createFromParcel maps any non-zero value back to
        // true.
        parcel.writeInt(if (include_pois) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriversNearbyParam> {
        override fun createFromParcel(parcel: Parcel): DriversNearbyParam {
            return DriversNearbyParam(
                parcel.readInt(),
                LocationParam.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DriversNearbyParam?> {
            return arrayOfNulls(size)
        }
    }
}
