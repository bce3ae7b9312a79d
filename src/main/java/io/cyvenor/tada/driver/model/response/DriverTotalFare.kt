/*
 * Carries a driver's total fare with its currency, an optional subtotal label and itemised fare
 * lines, and writes it to and rebuilds it from a Parcel. Each DriverTotalFareDisplayItem is
 * written inline by its own writeToParcel and read back by its CREATOR, so the two classes must
 * keep the item encoding in step.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import app.models.Currency
import android.os.Parcel
import android.os.Parcelable

data class DriverTotalFare(
    @SerializedKey("totalFare")
    val totalFare: Double = 0.0,
    @SerializedKey("currency")
    val currency: Currency = Currency.SGD,
    @SerializedKey("subtotalName")
    val subtotalName: String? = "",
    @SerializedKey("fareItems")
    val fareItems: List<DriverTotalFareDisplayItem> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalFare)
        // The currency is stored as its enum constant name. On read, valueOf throws
        // IllegalArgumentException if that name matches no Currency constant.
        dest.writeString(currency.name)
        dest.writeString(subtotalName)
        dest.writeInt(fareItems.size)
        fareItems.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverTotalFare> {
            override fun createFromParcel(parcel: Parcel): DriverTotalFare {
                val total = parcel.readDouble()
                val currency = Currency.valueOf(parcel.readString()!!)
                val name = parcel.readString()
                val size = parcel.readInt()
                // The count written before the items sets how many times the item CREATOR runs,
                // reading each item's fields in list order.
                val items = List(size) { DriverTotalFareDisplayItem.CREATOR.createFromParcel(parcel) }
                return DriverTotalFare(
                    total,
                    currency,
                    name,
                    items
                )
            }

            override fun newArray(size: Int): Array<DriverTotalFare?> {
                return arrayOfNulls(size)
            }

        }
    }
}
