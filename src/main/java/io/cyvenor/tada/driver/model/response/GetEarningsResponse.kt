/*
 * Carries an earnings summary: finished and canceled counts, a total amount and a list of earning
 * items. It travels through an Android Parcel as the scalar fields followed by the list. The list
 * is written as its size and then each item inline. The reader reads that size first and then
 * reads exactly that many items.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class GetEarningsResponse(
    @field:SerializedKey("finishedCount") val finishedCount: Int,
    @field:SerializedKey("canceledCount") val canceledCount: Int,
    @field:SerializedKey("totalEarning") val totalEarning: Double,
    @field:SerializedKey("items") val items: List<EarningItem>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(finishedCount)
        dest.writeInt(canceledCount)
        dest.writeDouble(totalEarning)
        // The size prefix is the only thing that tells the reader where the item list ends.
        dest.writeInt(items.size)
        // Items carry no per-item marker, so EarningItem.CREATOR must read the fields in the same
        // order that each item's writeToParcel writes them.
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetEarningsResponse> = object : Parcelable.Creator<GetEarningsResponse> {
            override fun createFromParcel(parcel: Parcel): GetEarningsResponse {
                val finishedCount = parcel.readInt()
                val canceledCount = parcel.readInt()
                val totalEarning = parcel.readDouble()
                // For example, a stored size of 3 makes the loop read three items one after
                // another, and a size of 0 yields an empty list.
                val itemSize = parcel.readInt()
                val items = ArrayList<EarningItem>(itemSize)
                repeat(itemSize) {
                    items.add(EarningItem.CREATOR.createFromParcel(parcel))
                }
                return GetEarningsResponse(finishedCount, canceledCount, totalEarning, items)
            }

            override fun newArray(size: Int): Array<GetEarningsResponse?> = arrayOfNulls(size)
        }
    }
}
