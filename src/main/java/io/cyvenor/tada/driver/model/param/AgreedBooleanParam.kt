/*
 * Wraps one agreement flag as a keyed field that can also be passed through an Android Parcel.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class AgreedBooleanParam(
        @SerializedKey("agreed") val agreed: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no Boolean write here, so the flag is stored as 1 or 0; createFromParcel
        // treats any nonzero int as true.
        dest.writeInt(if (agreed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AgreedBooleanParam> {
        override fun createFromParcel(parcel: Parcel) = AgreedBooleanParam(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<AgreedBooleanParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgreedBooleanParam> = Creator()
    }
}
