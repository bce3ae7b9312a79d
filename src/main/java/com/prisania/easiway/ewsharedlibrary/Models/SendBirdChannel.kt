package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

/**
 * The JSON key "name" fills rideId, not a display name.
 */
data class SendBirdChannel(
    @c_2("name") val rideId: String,
    @c_2("channel_url") val chatUrl: String
): Parcelable {

    /**
     * Read order must match writeToParcel: rideId, then chatUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        parcel.writeString(chatUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendBirdChannel> {
        override fun createFromParcel(parcel: Parcel): SendBirdChannel {
            return SendBirdChannel(parcel)
        }

        override fun newArray(size: Int): Array<SendBirdChannel?> {
            return arrayOfNulls(size)
        }
    }
}
