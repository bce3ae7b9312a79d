/*
 * Pairs a rideId with a list of CancelReasonPair entries. The list is parceled as an int count
 * followed by each element's own parcel data. Reading needs the count first to know how many
 * elements follow.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

@Keep
data class AvailableCancelReasonDto(
    @SerializedName("rideId")
    val rideId: String,
    @SerializedName("availableCancelReasonTypes")
    val availableCancelReasonTypes: List<CancelReasonPair>
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AvailableCancelReasonDto> {
        override fun createFromParcel(parcel: Parcel): AvailableCancelReasonDto {
            val rideId = parcel.readString()!!
            // The count must be read before any element. For example, a count of 2 means exactly
            // two CancelReasonPair blocks follow the rideId.
            val reasonCount = parcel.readInt()
            var reasons = ArrayList<CancelReasonPair>(reasonCount)
            repeat(reasonCount) {
                // parcelableCreator from kotlinx.parcelize supplies the CancelReasonPair creator.
                // Elements carry no null flag, so every entry must be non-null when written.
                reasons.add(parcelableCreator<CancelReasonPair>().createFromParcel(parcel))
            }
            return AvailableCancelReasonDto(rideId, reasons)
        }

        override fun newArray(size: Int): Array<AvailableCancelReasonDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        // The size goes out before the elements so that createFromParcel can presize its list and
        // know when to stop.
        dest.writeInt(availableCancelReasonTypes.size)
        availableCancelReasonTypes.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
