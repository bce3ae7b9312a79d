/*
 * Holds a name and an amount that Gson fills from the JSON keys "name" and "amount". Android's
 * Parcel moves it by writing and reading the two fields in the same order.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LiabilityModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("amount")
    val amount: Double,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so the two must change together; the !!
     * throws if the stored name was null.
     */
    constructor(
        parcel: Parcel,
    ) : this(
        parcel.readString()!!,
        parcel.readDouble(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Parcelable factory through the static CREATOR name, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<LiabilityModel> {
        override fun createFromParcel(parcel: Parcel): LiabilityModel {
            return LiabilityModel(parcel)
        }

        override fun newArray(size: Int): Array<LiabilityModel?> {
            return arrayOfNulls(size)
        }
    }
}
