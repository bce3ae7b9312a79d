/*
 * Gives DeliveryKeyInResponse a hand-written Parcelable form; the class holds Gson-mapped key-in
 * records, deliveries, a count and a receiver price. Every field is nullable, so writeToParcel
 * writes an int flag before each one: 0 for null, 1 for present. Lists also carry their size
 * before their elements. The Creator reads flags, sizes and nested objects in the same order and
 * hands each element to the DeliveryKeyIn, Delivery or Price creator. Any reordering on one side
 * must be mirrored on the other.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeliveryKeyInResponse(
        @SerializedName("deliveryKeyIn") val deliveryKeyIn: List<DeliveryKeyIn>? = null,
        @SerializedName("deliveries") val deliveries: List<Delivery>? = null,
        @SerializedName("count") val count: Int? = null,
        @SerializedName("priceForReceiver") val priceForReceiver: Price? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryKeyInResponse> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryKeyInResponse> {
        override fun createFromParcel(source: Parcel): DeliveryKeyInResponse = DeliveryKeyInResponse(
                source.let {
                    // A 0 flag yields null; otherwise the next int is the list size. For example,
                    // flag 1 then size 2 reads two DeliveryKeyIn records back to back.
                    if (it.readInt() == 0) null
                    else source.readInt().let { size ->
                        ArrayList<DeliveryKeyIn>(size).apply {
                            for (i in 0 until size) {
                                this.add(DeliveryKeyIn.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                },
                source.let {
                    if (it.readInt() == 0) null
                    else source.readInt().let { size ->
                        ArrayList<Delivery>(size).apply {
                            for (i in 0 until size) {
                                this.add(Delivery.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                },
                source.let {
                    // A count of 0 is written as flag 1 then 0, so it reads back as 0 rather than
                    // null.
                    if (it.readInt() == 0) null
                    else source.readInt()
                },
                source.let {
                    if (it.readInt() == 0) null
                    else Price.CREATOR.createFromParcel(source)
                }
        )

        override fun newArray(size: Int): Array<DeliveryKeyInResponse?> = arrayOfNulls(size)
    }

    /**
     * Null lists and empty lists stay distinct. Null writes only 0, while an empty list writes 1
     * and then size 0, which reads back as an empty ArrayList.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (deliveryKeyIn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(deliveryKeyIn.size)
                deliveryKeyIn.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (deliveries == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(deliveries.size)
                deliveries.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            if (priceForReceiver == null) {
                writeInt(0)
            } else {
                writeInt(1)
                priceForReceiver.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
