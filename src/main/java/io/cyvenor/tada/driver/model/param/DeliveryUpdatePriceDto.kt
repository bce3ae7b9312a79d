/*
 * Holds the price fields of a delivery update under JSON keys and writes them to and reads them
 * from an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order, because a Parcel is a flat stream with no names. Each nullable number and the fee list
 * carry a presence flag, while the string is written directly. The fee list's elements are written
 * and read through AdditionalFeeDto's own parceling, which must match in the same way.
 */
package io.cyvenor.tada.driver.model.param

import json.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DeliveryUpdatePriceDto(
    @field:SerializedKey("priceParcel")
    val priceParcel: Double? = null,
    @field:SerializedKey("priceParcelCurrency")
    val priceParcelCurrency: String? = null,
    @field:SerializedKey("priceParcelType")
    val priceParcelType: Int? = null,
    @field:SerializedKey("priceDeliveryType")
    val priceDeliveryType: Int? = null,
    @field:SerializedKey("priceAdditionalList")
    val priceAdditionalList: List<AdditionalFeeDto>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // writeDouble cannot record null, so a 0 or 1 flag comes first and the value follows only
        // after a 1: null writes just 0, while 12.5 writes 1 and then 12.5.
        if (priceParcel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(priceParcel)
        }
        // writeString accepts null, so no presence flag is needed here.
        writeString(priceParcelCurrency)
        if (priceParcelType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(priceParcelType)
        }
        if (priceDeliveryType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(priceDeliveryType)
        }
        // The list is laid out as a flag, a count and then each element in order: two fees give 1,
        // 2, fee, fee, and an empty list gives 1, 0, which reads back as an empty list rather than
        // null.
        if (priceAdditionalList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            priceAdditionalList.apply {
                writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    class Creator : Parcelable.Creator<DeliveryUpdatePriceDto> {
        override fun createFromParcel(source: Parcel): DeliveryUpdatePriceDto {
            // The arguments are read in exactly the order writeToParcel wrote them, and any
            // reorder on either side shifts every later read.
            return DeliveryUpdatePriceDto(
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<AdditionalFeeDto>(size).apply {
                        for (i in 0 until size) {
                            add(AdditionalFeeDto.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryUpdatePriceDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryUpdatePriceDto> = Creator()
    }
}
