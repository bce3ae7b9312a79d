/*
 * Holds one delivery's ids, per-size counts, estimated total price and a done flag, and parcels
 * them for Android. The Parcel constructor must read fields in the exact order writeToParcel
 * writes them: two strings, then a count followed by that many size entries, then the price, then
 * the flag as an int.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryMold(
    @SerializedKey("id") val id: String? = null,
    @SerializedKey("originId") val originId: String? = null,
    @SerializedKey("counts") val counts: List<DeliverySizeAndCount>,
    @SerializedKey("estimatedTotalPriceParcel") val estimatedTotalPriceParcel: Price,
    @SerializedKey("castDone") val castDone: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ArrayList<DeliverySizeAndCount>().apply {
            // Reads the count that writeToParcel wrote, then rebuilds that many entries in
            // sequence. A count of 0 gives an empty list.
            repeat(parcel.readInt()) { add(DeliverySizeAndCount.CREATOR.createFromParcel(parcel)) }
        },
        Price.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * The match ignores case, so "small" and "Small" both hit. With duplicates the first one wins,
     * and the getter returns null when nothing matches or the size is null.
     */
    val smallCount: DeliverySizeAndCount?
        get() = counts.firstOrNull { it.size?.uppercase() == "SMALL" }
    val mediumCount: DeliverySizeAndCount?
        get() = counts.firstOrNull { it.size?.uppercase() == "MEDIUM" }
    val largeCount: DeliverySizeAndCount?
        get() = counts.firstOrNull { it.size?.uppercase() == "LARGE" }
    val extraCount: DeliverySizeAndCount?
        get() = counts.firstOrNull { it.size?.uppercase() == "EXTRA" }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(originId)
        parcel.writeInt(counts.size)
        counts.forEach {
            it.writeToParcel(parcel, flags)
        }
        estimatedTotalPriceParcel.writeToParcel(parcel, flags)
        // The flag is written as 1 or 0 because the constructor reads it back as readInt() != 0.
        parcel.writeInt(if (castDone) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMold> {
        override fun createFromParcel(parcel: Parcel): DeliveryMold {
            return DeliveryMold(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMold?> {
            return arrayOfNulls(size)
        }
    }
}
