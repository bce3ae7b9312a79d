/*
 * Holds a list of available payment method strings, empty by default, and parcels it as one string
 * list.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryPaymentOption(
    @SerializedKey("availablePaymentMethods") val availablePaymentMethods: List<String> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(availablePaymentMethods)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryPaymentOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryPaymentOption {
            return DeliveryPaymentOption(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPaymentOption?> {
            return arrayOfNulls(size)
        }
    }
}
