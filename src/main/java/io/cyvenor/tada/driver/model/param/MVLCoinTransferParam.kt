/*
 * Holds a coin transfer request's amount and address as strings, keyed for Gson by the serialized
 * names and moved between Android components through a Parcel.
 */
package io.cyvenor.tada.driver.model.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MVLCoinTransferParam (
        @SerializedName("amount") val amount: String,
        @SerializedName("address") val address: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(address)
    }

    class Creator : Parcelable.Creator<MVLCoinTransferParam> {
        /**
         * Reads amount then address, the order writeToParcel wrote them; if either was written as
         * null, the !! check throws.
         */
        override fun createFromParcel(parcel: Parcel): MVLCoinTransferParam = MVLCoinTransferParam(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<MVLCoinTransferParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MVLCoinTransferParam> = Creator()
    }
}
