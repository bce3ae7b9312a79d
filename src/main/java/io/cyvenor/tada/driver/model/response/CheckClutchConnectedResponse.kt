/*
 * Holds whether a connection exists and, if any, when it was made, as Gson reads it from JSON and
 * as a Parcel carries it.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CheckClutchConnectedResponse(
        @SerializedName("isConnected") val isConnected: Boolean = false,
        @SerializedName("connectedAt") val connectedAt: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isConnected) 1 else 0)
        out.writeString(connectedAt)
    }

    class Creator : Parcelable.Creator<CheckClutchConnectedResponse> {
        /**
         * Any nonzero int reads as true, so the 1 or 0 written above round-trips; connectedAt
         * comes back null if null was written.
         */
        override fun createFromParcel(parcel: Parcel): CheckClutchConnectedResponse = CheckClutchConnectedResponse(parcel.readInt() != 0, parcel.readString())
        override fun newArray(size: Int): Array<CheckClutchConnectedResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CheckClutchConnectedResponse> = Creator()
    }
}
