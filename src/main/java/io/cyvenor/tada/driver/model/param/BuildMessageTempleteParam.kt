/*
 * Carries one template string as a keyed field and copies it through an Android Parcel and back.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class BuildMessageTempleteParam(
        @SerializedKey("reservedTemplate") val reservedTemplate: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reservedTemplate)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BuildMessageTempleteParam> {
        /**
         * The !! throws NullPointerException if the parcel held a null string; writeToParcel
         * writes the non-null reservedTemplate, so its own parcels carry a value.
         */
        override fun createFromParcel(parcel: Parcel) = BuildMessageTempleteParam(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BuildMessageTempleteParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuildMessageTempleteParam> = Creator()
    }
}
