/*
 * Carries a bank account number and holder name, with field annotations naming their serialized
 * keys, and makes the pair Parcelable. The Parcel constructor reads both strings in the order
 * writeToParcel writes them, number first, so the two must change together.
 */
package io.cyvenor.tada.driver.model

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class BankAccountInfoApiDto(
    @field:SerializedKey("bankAccountNumber") val bankAccountNumber: String,
    @field:SerializedKey("bankAccountName") val bankAccountName: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankAccountNumber)
        parcel.writeString(bankAccountName)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion named CREATOR lets Android rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BankAccountInfoApiDto> {
        override fun createFromParcel(parcel: Parcel): BankAccountInfoApiDto = BankAccountInfoApiDto(parcel)
        override fun newArray(size: Int): Array<BankAccountInfoApiDto?> = arrayOfNulls(size)

    }
}
