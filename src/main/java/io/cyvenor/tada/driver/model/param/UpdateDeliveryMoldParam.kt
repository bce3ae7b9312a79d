/*
 * Carries a list of size-and-count entries plus an estimated parcel price and its currency,
 * serialized under the annotated keys and passable between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: counts,
 * then price, then currency.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.response.DeliverySizeAndCount

data class UpdateDeliveryMoldParam(
    @SerializedKey("counts")
    val counts: ArrayList<DeliverySizeAndCount>? = null,
    @SerializedKey("estimatedTotalPriceParcel")
    val estimatedTotalPriceParcel: Double? = null,
    @SerializedKey("estimatedTotalPriceParcelCurrency")
    val estimatedTotalPriceParcelCurrency: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether each nullable value follows
        if (counts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The element count comes before the entries so createFromParcel can size the list and
            // knows how many DeliverySizeAndCount records to read. An empty list writes flag 1 and
            // size 0, which reads back as an empty list, not null.
            dest.writeInt(counts.size)
            counts.forEach { it.writeToParcel(dest, flags) }
        }
        if (estimatedTotalPriceParcel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(estimatedTotalPriceParcel)
        }
        dest.writeString(estimatedTotalPriceParcelCurrency)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UpdateDeliveryMoldParam> {
        override fun createFromParcel(parcel: Parcel): UpdateDeliveryMoldParam {
            val counts = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<DeliverySizeAndCount>(size)
                for (i in 0 until size) {
                    list.add(DeliverySizeAndCount.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Flag 0 gives null, and any other flag reads the double, so a price of 0.0 comes back
            // as 0.0 rather than null.
            val estimatedTotalPriceParcel = if (parcel.readInt() != 0) parcel.readDouble() else null
            val estimatedTotalPriceParcelCurrency = parcel.readString()
            return UpdateDeliveryMoldParam(counts, estimatedTotalPriceParcel, estimatedTotalPriceParcelCurrency)
        }

        override fun newArray(size: Int): Array<UpdateDeliveryMoldParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateDeliveryMoldParam> = Creator()
    }
}
