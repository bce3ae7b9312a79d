/*
 * Carries one plate province, a numeric value with native and plain names, as a Parcelable whose
 * Creator reads back the int and the two strings in the order writeToParcel wrote them.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import json.SerializedKey

data class AvailableCarPlateProvinceResponse(
        @SerializedKey("value") val value: Int,
        @SerializedKey("nativeProvinceName") val nativeProvinceName: String,
        @SerializedKey("provinceName") val provinceName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(value)
        writeString(nativeProvinceName)
        writeString(provinceName)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AvailableCarPlateProvinceResponse> {
        /**
         * Arguments are evaluated left to right, so the reads follow the constructor's parameter
         * order, which is the same as the write order.
         */
        override fun createFromParcel(parcel: Parcel): AvailableCarPlateProvinceResponse = AvailableCarPlateProvinceResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int): Array<AvailableCarPlateProvinceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableCarPlateProvinceResponse> = Creator()
    }
}
