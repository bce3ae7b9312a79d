/*
 * Exchange-log record that Gson fills from the JSON keys named in SerializedName, and that can
 * also travel through an Android Parcel. The creation time arrives as text in _createAt and
 * becomes a Joda DateTime only when the createAt getter is read. writeToParcel and
 * Creator.createFromParcel move all seven fields in one fixed order.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class MvlExchangeLogModel(
        @field:SerializedName("id")
        val id : String = "",
        @field:SerializedName("beneficiaryId")
        private val beneficiaryId : String = "",
        @field:SerializedName("point")
        val point : Double = 0.0,
        @field:SerializedName("token")
        val token : Double = 0.0,
        @field:SerializedName("rate")
        val rate : Double = 0.0,
        @field:SerializedName("type")
        val type : String = "",
        @field:SerializedName("createdAt")
        private val _createAt : String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here (id, beneficiaryId, point, token, rate, type, _createAt) must match the reads
     * in createFromParcel; otherwise values would be read into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(beneficiaryId)
            writeDouble(point)
            writeDouble(token)
            writeDouble(rate)
            writeString(type)
            writeString(_createAt)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MvlExchangeLogModel> = MvlExchangeLogModel.Creator()
    }

    class Creator : Parcelable.Creator<MvlExchangeLogModel> {
        /**
         * Rebuilds the model by reading the parcel in writeToParcel's order and passes the raw
         * time string back into _createAt.
         */
        override fun createFromParcel(parcel: Parcel): MvlExchangeLogModel {
            val mvlExchangeLogModel: MvlExchangeLogModel = parcel.run {
                val id = readString()
                val beneficiaryId = readString()
                val point = readDouble()
                val token = readDouble()
                val rate = readDouble()
                val type = readString()
                val createAt = readString()

                val mvlExchangeLogModel = MvlExchangeLogModel(
                        id = id,
                        beneficiaryId = beneficiaryId,
                        point = point,
                        token = token,
                        rate = rate,
                        type = type,
                        _createAt = createAt)
                mvlExchangeLogModel
            }
            return mvlExchangeLogModel
        }

        override fun newArray(size: Int): Array<MvlExchangeLogModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parses _createAt as ISO text on every read and shifts the result into the device's default
     * time zone; any exception during parsing yields null instead of propagating.
     */
    val createAt : DateTime?
        get() {
            return  try {
                return DateTime.parse(_createAt).withZone(DateTimeZone.getDefault())
            }catch (e : Exception){
                null
            }

        }
}
