/*
 * Pairs a distance value with an optional Driver. The parcel holds the double, a 0/1 marker, and
 * then the Driver written by its own writeToParcel. The companion CREATOR reverses this through
 * Driver.CREATOR.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

data class DriverDistance(val dis: Double, val obj: Driver?): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(dis)
        if (obj == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            obj.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DriverDistance> {
        override fun createFromParcel(parcel: Parcel): DriverDistance {
            // A 0 marker skips Driver.CREATOR, so nothing more is read for a null driver.
            return DriverDistance(parcel.readDouble(), if (parcel.readInt() == 0) null else Driver.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DriverDistance?> {
            return arrayOfNulls(size)
        }
    }
}
