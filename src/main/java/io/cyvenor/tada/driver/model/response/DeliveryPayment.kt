/*
 * Carries optional payer and payee transaction fees plus an optional payment QR code string, and
 * parcels them in that order. Each fee is guarded by a presence int so that null survives the
 * round trip.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryPayment(
    @SerializedKey("payerTransactionFee") val payerTransactionFee: Price? = null,
    @SerializedKey("payeeTransactionFee") val payeeTransactionFee: Price? = null,
    @SerializedKey("paymentQrCode") val paymentQrCode: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            Price.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            Price.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        payerTransactionFee.let {
            // Example: payer null and payee set writes 0, then 1 and the payee Price, then the QR
            // string.
            if (null == payerTransactionFee) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                payerTransactionFee.writeToParcel(parcel, flags)
            }
        }
        payeeTransactionFee.let {
            if (null == payeeTransactionFee) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                payeeTransactionFee.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(paymentQrCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryPayment> {
        override fun createFromParcel(parcel: Parcel): DeliveryPayment {
            return DeliveryPayment(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPayment?> {
            return arrayOfNulls(size)
        }
    }
}
