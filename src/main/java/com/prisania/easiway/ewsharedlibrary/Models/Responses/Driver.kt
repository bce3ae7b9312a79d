/*
 * A driver record with id, car type, online state and an optional Location. It is parcelled as
 * three ints, a 0/1 presence flag, and then the Location's own fields. The companion object is
 * itself the CREATOR and reads in the same order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

data class Driver(val driver_id:Int, val car_type:Int, val online:Boolean, val location:Location?): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(driver_id)
        dest.writeInt(car_type)
        dest.writeInt(if (online == true) 1 else 0)
        if (location == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            // Kotlin evaluates arguments left to right, so these reads consume the parcel in the
            // order writeToParcel filled it. The presence int is read before Location.CREATOR is
            // called.
            return Driver(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }
}
