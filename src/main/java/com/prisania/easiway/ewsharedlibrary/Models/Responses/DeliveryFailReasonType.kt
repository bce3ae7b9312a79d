/*
 * Pairs a reason code with its text, written to a Parcel as two strings with reason first. The
 * CREATOR reads them back in that order and is also called directly for each entry of
 * AvailableDeliveryFailReason's list.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeliveryFailReasonType(
    @SerializedName("reason")
    val reason: String,

    @SerializedName("reasonText")
    val reasonText: String,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(reasonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryFailReasonType> =
            object : Parcelable.Creator<DeliveryFailReasonType> {
                // Both reads use !!, matching the non-null properties, so a null in either slot
                // throws.
                override fun createFromParcel(parcel: Parcel): DeliveryFailReasonType = DeliveryFailReasonType(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<DeliveryFailReasonType?> = arrayOfNulls(size)
            }
    }
}
