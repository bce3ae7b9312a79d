/*
 * Carries a balance update, with the new and last changed amounts, a currency and a changed flag,
 * from JSON and across Android Parcels, reading the fields in the same order writeToParcel writes
 * them.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BalanceResponse(
    @SerializedName("newBalance")
    val newBalance: Double,
    @SerializedName("lastChangedBalance")
    val lastChangedBalance: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("isBalanceChanged")
    val isBalanceChanged: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(newBalance)
        parcel.writeDouble(lastChangedBalance)
        parcel.writeString(currency)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isBalanceChanged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalanceResponse> {
        override fun createFromParcel(parcel: Parcel): BalanceResponse {
            return BalanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<BalanceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
