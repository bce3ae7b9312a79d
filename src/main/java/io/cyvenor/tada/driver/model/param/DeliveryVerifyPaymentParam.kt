/*
 * Carries a ride id, delivery ids and a fallback flag under JSON keys, and can be written to a
 * Parcel. The fallback flag defaults to true. Creator.createFromParcel reads the fields back in
 * the same order that writeToParcel writes them.
 */
package io.cyvenor.tada.driver.model.param

import json.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryVerifyPaymentParam(
    @field:SerializedKey("rideId")
    val rideId: String? = null,
    @field:SerializedKey("deliveryIdList")
    val deliveryIdList: List<String>? = null,
    @field:SerializedKey("fallback")
    val fallback: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rideId)
        writeStringList(deliveryIdList)
        // false is written as 0 and true as 1, and the reader treats any nonzero value as true.
        writeInt((if (fallback) 1 else 0))
    }

    class Creator : Parcelable.Creator<DeliveryVerifyPaymentParam> {
        override fun createFromParcel(source: Parcel): DeliveryVerifyPaymentParam {
            return DeliveryVerifyPaymentParam(
                source.readString(),
                source.createStringArrayList(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeliveryVerifyPaymentParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryVerifyPaymentParam> = Creator()
    }
}
