/*
 * Describes a saved payment card with brand, issuer, last four digits, expiry and a default flag,
 * parsed by Gson and passed as a Parcelable. Fields are written and read back in declaration
 * order, with the default flag stored as an int.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CardModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("card_brand")
    val card_brand: String = "",
    @SerializedName("issuer")
    val issuer: String? = null,
    @SerializedName("card_last4")
    val card_last4: String = "",
    @SerializedName("exp_year")
    val exp_year: String = "",
    @SerializedName("exp_month")
    val exp_month: String = "",
    @SerializedName("default")
    var default: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CardModel> {
        override fun createFromParcel(parcel: Parcel): CardModel {
            return CardModel(parcel)
        }

        override fun newArray(size: Int): Array<CardModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in the same order writeToParcel writes them. Only issuer may be null, and the
     * other strings are asserted non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * Removes every "Card" substring from the brand before appending the last four digits, e.g.
     * "MasterCard" and "4242" give "Master 4242".
     */
    fun format() = card_brand.replace("Card", "") + " " + card_last4

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(card_brand)
        dest.writeString(issuer)
        dest.writeString(card_last4)
        dest.writeString(exp_year)
        dest.writeString(exp_month)
        dest.writeInt(if (default) 1 else 0)
    }
}
