/*
 * Reports whether an ongoing event exists and lists its event types as raw strings. The Parcel
 * carries the flag first and then the list, and createFromParcel reads them in that same order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheckOngoingClutchEventResponse (
        @SerializedName("isExistOngoingEvent") val isExistOngoingEvent: Boolean,
        @SerializedName("eventTypes") val eventTypes: List<String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isExistOngoingEvent) 1 else 0)
        // writeStringList stores the length before the strings, so createStringArrayList rebuilds
        // the same number of entries; an empty list round-trips as empty.
        out.writeStringList(eventTypes)
    }

    class Creator : Parcelable.Creator<CheckOngoingClutchEventResponse> {
        override fun createFromParcel(parcel: Parcel): CheckOngoingClutchEventResponse = CheckOngoingClutchEventResponse(parcel.readInt() != 0, parcel.createStringArrayList()!!)
        override fun newArray(size: Int): Array<CheckOngoingClutchEventResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CheckOngoingClutchEventResponse> = Creator()
    }
}
