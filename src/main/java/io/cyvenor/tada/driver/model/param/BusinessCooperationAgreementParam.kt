/*
 * Bundles two ids, an optional email, a region and a target year, and copies them through an
 * Android Parcel one field at a time.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class BusinessCooperationAgreementParam(
        @SerializedKey("id") val id: String,
        @SerializedKey("driverId") val driverId: String,
        @SerializedKey("email") val email: String?,
        @SerializedKey("region") val region: String,
        @SerializedKey("targetSignedYear") val targetSignedYear: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(driverId)
        // email is the only nullable field: writeString accepts null, and the matching third read
        // keeps the null instead of applying !!.
        dest.writeString(email)
        dest.writeString(region)
        dest.writeInt(targetSignedYear)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BusinessCooperationAgreementParam> {
        /**
         * Reads mirror the write order, id, driverId, email, region, year; a null read into id,
         * driverId or region throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = BusinessCooperationAgreementParam(
                parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<BusinessCooperationAgreementParam>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessCooperationAgreementParam> = Creator()
    }
}
