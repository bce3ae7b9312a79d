/*
 * Wraps an optional list of deliveries and parcels it for Android, keeping a null list distinct
 * from an empty one.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryPayFallbackRespone(
    @SerializedKey("deliveries") val deliveries: List<Delivery>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            ArrayList<Delivery>().apply {
                repeat(parcel.readInt()) { add(Delivery.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        deliveries.let {
            // The presence int is written first so the reader can tell null from empty. With only
            // a size written, null would come back as an empty list.
            if (null == deliveries) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(deliveries.size)
                deliveries.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryPayFallbackRespone> {
        override fun createFromParcel(parcel: Parcel): DeliveryPayFallbackRespone {
            return DeliveryPayFallbackRespone(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPayFallbackRespone?> {
            return arrayOfNulls(size)
        }
    }
}
