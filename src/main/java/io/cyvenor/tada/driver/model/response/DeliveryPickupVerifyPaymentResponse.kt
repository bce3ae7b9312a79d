/*
 * Pairs a verification flag with an optional list of deliveries and parcels both. The flag goes
 * first as an int, then a presence int, then, if the list exists, its size and each Delivery in
 * order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryPickupVerifyPaymentResponse(
    @SerializedKey("verified") val verified: Boolean = false,
    @SerializedKey("deliveries") val deliveries: List<Delivery>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            ArrayList<Delivery>().apply {
                repeat(parcel.readInt()) { add(Delivery.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (verified) 1 else 0)
        deliveries.let {
            if (null == deliveries) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Example: two deliveries write 1, then 2, then the two Delivery parcels in list
                // order. An empty list writes 1, then 0.
                parcel.writeInt(deliveries.size)
                deliveries.forEach { delivery ->
                    delivery.writeToParcel(
                        parcel,
                        flags
                    )
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryPickupVerifyPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryPickupVerifyPaymentResponse {
            return DeliveryPickupVerifyPaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPickupVerifyPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
