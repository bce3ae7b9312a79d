/*
 * Holds a phase string and its list of delivery fail reasons. The parcel holds the phase, then the
 * list size, then each DeliveryFailReasonType's two strings in order. The CREATOR rebuilds the
 * list by reading that count and calling DeliveryFailReasonType.CREATOR once per entry.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AvailableDeliveryFailReason(
    @SerializedName("phase")
    val _phase: String,

    @SerializedName("reasonWithText")
    val reasonWithText: List<DeliveryFailReasonType>,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_phase)
        dest.writeInt(reasonWithText.size)
        reasonWithText.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDeliveryFailReason> =
            object : Parcelable.Creator<AvailableDeliveryFailReason> {
                // The loop runs over 1..count, so a count of 0 gives an empty range and an empty
                // list, and a count of 3 reads three entries. The phase is read with !!, so a null
                // string in that slot throws.
                override fun createFromParcel(parcel: Parcel): AvailableDeliveryFailReason = AvailableDeliveryFailReason(
                    parcel.readString()!!,
                    mutableListOf<DeliveryFailReasonType>().also { list ->
                        (1..parcel.readInt()).forEach { _ ->
                            list.add(DeliveryFailReasonType.CREATOR.createFromParcel(parcel))
                        }
                    },
                )

                override fun newArray(size: Int): Array<AvailableDeliveryFailReason?> = arrayOfNulls(size)
            }
    }
}
