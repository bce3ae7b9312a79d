/*
 * Holds two integer codes, a Double amount and a currency string, and copies them into an Android
 * Parcel and back so the value can be passed between components.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class AdditionalFeeDto(
        @SerializedKey("type") val type: Int,
        @SerializedKey("priceValue") val priceValue: Double,
        @SerializedKey("priceCurrency") val priceCurrency: String,
        @SerializedKey("priceType") val priceType: Int
) : Parcelable {
    /**
     * Fields go in a fixed order, and createFromParcel must read them in that same order or values
     * land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeDouble(priceValue)
        dest.writeString(priceCurrency)
        dest.writeInt(priceType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AdditionalFeeDto> {
        override fun createFromParcel(parcel: Parcel) = AdditionalFeeDto(
            parcel.readInt(), parcel.readDouble(),
            parcel.readString()!!, parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AdditionalFeeDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalFeeDto> = Creator()
    }
}
