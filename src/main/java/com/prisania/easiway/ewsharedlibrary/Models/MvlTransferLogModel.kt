/*
 * Transfer-log record that Gson fills from the named JSON keys and that can be passed through an
 * Android Parcel. Unlike the exchange log, the creation time stays a plain string. The raw status
 * text is kept private and exposed as a TransferStatus through the status property. Parcel writes
 * and reads follow one shared field order.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MvlTransferLogModel(
        @field:SerializedName("beneficiaryId")
        val beneficiaryId : String = "",
        @field:SerializedName("address")
        val address : String = "",
        @field:SerializedName("txhash")
        val txhash : String? = null,
        @field:SerializedName("amount")
        val amount : Double = 0.0,
        @field:SerializedName("fee")
        val fee : Double = 0.0,
        @field:SerializedName("status")
        private val _status : String = "",
        @field:SerializedName("createdAt")
        val createAt : String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must mirror the reads in createFromParcel, with _status sent as raw
     * text.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(beneficiaryId)
            writeString(address)
            writeString(txhash)
            writeDouble(amount)
            writeDouble(fee)
            writeString(_status)
            writeString(createAt)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MvlTransferLogModel> = MvlTransferLogModel.Creator()
    }

    class Creator : Parcelable.Creator<MvlTransferLogModel> {
        override fun createFromParcel(parcel: Parcel): MvlTransferLogModel {
            val mvlTransferLogModel: MvlTransferLogModel = parcel.run {
                val beneficiaryId = readString()
                val address = readString()
                val txhash = readString()
                val amount = readDouble()
                val fee = readDouble()
                val status = readString()
                val createAt = readString()

                val mvlTransferLogModel = MvlTransferLogModel(
                        beneficiaryId = beneficiaryId,
                        address = address,
                        txhash = txhash,
                        amount = amount,
                        fee = fee,
                        _status = status,
                        createAt = createAt)
                mvlTransferLogModel
            }
            return mvlTransferLogModel
        }

        override fun newArray(size: Int): Array<MvlTransferLogModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Looks up _status on every access; only exact lowercase matches such as success map to an
     * entry, so Success or unknown text gives null.
     */
    val status: TransferStatus?
        get () = TransferStatus.fromValue(_status)
}
