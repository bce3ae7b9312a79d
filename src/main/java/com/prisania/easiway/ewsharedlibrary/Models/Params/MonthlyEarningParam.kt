/*
 * Holds a driver name, a date, an email and a region, all non-null, and parcels them as four
 * strings in declaration order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

class MonthlyEarningParam (
        val driverName: String,
        val date: String,
        val email: String,
        val region: String): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverName)
        parcel.writeString(date)
        parcel.writeString(email)
        parcel.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthlyEarningParam> {
        override fun createFromParcel(parcel: Parcel): MonthlyEarningParam {
            // Each !! asserts that the string read back is non-null. A null in the parcel makes
            // createFromParcel throw NullPointerException instead of building the object.
            return MonthlyEarningParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MonthlyEarningParam?> {
            return arrayOfNulls(size)
        }
    }
}
