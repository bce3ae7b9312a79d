/*
 * Singleton error for a timed-out network call that parcels as one placeholder int; its creator
 * consumes that int and returns the same object, so the stream stays aligned.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

object NetworkTimeoutException: ErrorResponseModel() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NetworkTimeoutException> {
        override fun createFromParcel(parcel: Parcel): NetworkTimeoutException? {
            parcel.readInt()
            return NetworkTimeoutException
        }

        override fun newArray(size: Int): Array<NetworkTimeoutException?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
