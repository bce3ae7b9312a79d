/*
 * Carries a ride id, delivery ids, a required retry flag and a sender payment method under JSON
 * keys, and can be written to a Parcel. writeToParcel writes the fields in the order the
 * constructor takes them, and Creator.createFromParcel reads them in that same order. The payment
 * method defaults to an empty string and is never null.
 */
package io.cyvenor.tada.driver.model.param

import json.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryVerifyPaymentFallbackParam(
    @field:SerializedKey("rideId")
    val rideId: String? = null,
    @field:SerializedKey("deliveryIdList")
    val deliveryIdList: List<String>? = null,
    @field:SerializedKey("retry")
    val retry: Boolean,
    @field:SerializedKey("senderPaymentMethod")
    val senderPaymentMethod: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rideId)
        writeStringList(deliveryIdList)
        // The boolean is stored as an int: true writes 1, and any nonzero value reads back as
        // true.
        writeInt((if (retry) 1 else 0))
        writeString(senderPaymentMethod)
    }

    class Creator : Parcelable.Creator<DeliveryVerifyPaymentFallbackParam> {
        override fun createFromParcel(source: Parcel): DeliveryVerifyPaymentFallbackParam {
            // The last read uses !!, which holds because writeToParcel always wrote a non-null
            // senderPaymentMethod in that slot.
            return DeliveryVerifyPaymentFallbackParam(
                source.readString(),
                source.createStringArrayList(),
                source.readInt() != 0,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryVerifyPaymentFallbackParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryVerifyPaymentFallbackParam> = Creator()
    }
}
