/*
 * Pairs a ride id with an integer cancel reason code, as keyed fields that can also pass through
 * an Android Parcel.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class CancelWarningParam(
        @SerializedKey("rideId") val rideId: String,
        @SerializedKey("cancelReasonType") val cancelReasonType: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        dest.writeInt(cancelReasonType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CancelWarningParam> {
        /**
         * Reads the string and then the int, mirroring writeToParcel; reading in another order
         * would misread the data, and a null rideId throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = CancelWarningParam(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<CancelWarningParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelWarningParam> = Creator()
    }
}
