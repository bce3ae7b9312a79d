/*
 * Carries a discount amount, the resulting net price and whether the price may be edited. Gson
 * fills these fields, which default to 0.0, 0.0 and true, and the object passes between Android
 * components as a Parcelable.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DiscountModel(
    @SerializedName("discount")
    val discount: Double = 0.0,
    @SerializedName("net_price")
    val net_price: Double = 0.0,
    @SerializedName("price_edit")
    val price_edit: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiscountModel> {
        override fun createFromParcel(parcel: Parcel): DiscountModel {
            return DiscountModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscountModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads two doubles and then an int, in the order writeToParcel writes them. Any non-zero int
     * becomes true, matching the 1 or 0 written for price_edit.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(discount)
        dest.writeDouble(net_price)
        dest.writeInt(if (price_edit) 1 else 0)
    }
}
