/*
 * Wraps the chosen payment method string as a Parcelable with a SerializedKey name, writing and
 * reading its single string field.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryPayParam(
    @field:SerializedKey("paymentMethod")
    val paymentMethod: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPayParam> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryPayParam> {
        /**
         * The !! throws a NullPointerException if the parcel holds a null string, because
         * paymentMethod is non-null.
         */
        override fun createFromParcel(source: Parcel): DeliveryPayParam = DeliveryPayParam(source.readString()!!)
        override fun newArray(size: Int): Array<DeliveryPayParam?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
    }
}
