/*
 * Pairs a ride id (the JSON "name") with a chat channel URL and carries them through Android
 * Parcels.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SendBirdChannel(
    @SerializedName("name") val rideId: String,
    @SerializedName("channel_url") val chatUrl: String
): Parcelable {

    /**
     * Reads rideId, then chatUrl. SendBirdDataModel calls this constructor directly on its own
     * parcel, so this order is part of that model's layout too.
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
