/*
 * Wraps a chat sender's display name so it can be parsed from JSON and passed through Android
 * Parcels.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable

data class SendBirdSender(
    val name: String
): Parcelable {

    /**
     * Reads the single name string; SendBirdDataModel calls this inline on its own parcel, so a
     * null here throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendBirdSender> {
        override fun createFromParcel(parcel: Parcel): SendBirdSender {
            return SendBirdSender(parcel)
        }

        override fun newArray(size: Int): Array<SendBirdSender?> {
            return arrayOfNulls(size)
        }
    }
}
