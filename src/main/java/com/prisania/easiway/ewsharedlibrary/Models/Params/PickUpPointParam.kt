/*
 * Holds a pick-up coordinate with an optional heading and time, and moves it through an Android
 * Parcel. The private constructor must read in the order writeToParcel writes: two doubles, the
 * heading, then a flag and, only when the flag is set, the long.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

data class PickUpPointParam(
    val latitude: Double,
    val longitude: Double,
    val heading: String? = null,
    val tMilliSecond: Long? = null
): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpPointParam> =
            object : Parcelable.Creator<PickUpPointParam> {
                override fun createFromParcel(source: Parcel): PickUpPointParam = PickUpPointParam(source)
                override fun newArray(size: Int): Array<PickUpPointParam?> = arrayOfNulls(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(heading)
        if (tMilliSecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tMilliSecond)
        }
    }
}
