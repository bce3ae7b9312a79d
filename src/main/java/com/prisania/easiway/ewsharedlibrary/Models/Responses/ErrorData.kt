/*
 * Parcels an error's optional type as a single string, so reading and writing each touch exactly
 * one string, and a null type comes back as null.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

data class ErrorData(
        val type: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorData> {
            override fun createFromParcel(parcel: Parcel): ErrorData? {
                val dataObject = ErrorData(type = parcel.readString())
                return dataObject
            }

            override fun newArray(size: Int): Array<ErrorData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }
}
