/*
 * Parcels an optional Google login error as a single string, so reading and writing each touch
 * exactly one string, and a null value comes back as null.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

data class ErrorLogins(
        val google: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorLogins> {
            override fun createFromParcel(parcel: Parcel): ErrorLogins? {
                val dataObject = ErrorLogins(google = parcel.readString())
                return dataObject
            }

            override fun newArray(size: Int): Array<ErrorLogins?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(google)
    }
}
