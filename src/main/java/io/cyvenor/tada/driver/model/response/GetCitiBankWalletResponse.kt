/*
 * Holds an account name, a bank name and a wallet id read from JSON, and carries them through a
 * Parcel as three strings in that order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetCitiBankWalletResponse(

    @SerializedName("accountName")
    val accountName: String,

    @SerializedName("bankName")
    val bankName: String,

    @SerializedName("walletId")
    val walletId: String
) : Parcelable {
    class Creator : Parcelable.Creator<GetCitiBankWalletResponse> {
        /**
         * The fields are non-null, so each read is asserted with !!; a null string in the Parcel
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel):
                GetCitiBankWalletResponse = GetCitiBankWalletResponse(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GetCitiBankWalletResponse?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GetCitiBankWalletResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountName)
        dest.writeString(bankName)
        dest.writeString(walletId)
    }
}
