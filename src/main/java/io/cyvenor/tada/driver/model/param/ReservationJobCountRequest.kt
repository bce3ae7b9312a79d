/*
 * Wraps a single millisecond timestamp for a reservation job count request. Gson serializes it,
 * and a Parcel carries it as one long.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ReservationJobCountRequest(
    @SerializedName("lastCheckedAtMilliSecond")
    val lastCheckedAtMilliSecond: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastCheckedAtMilliSecond)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationJobCountRequest> =
            object : Parcelable.Creator<ReservationJobCountRequest> {
                override fun createFromParcel(parcel: Parcel): ReservationJobCountRequest {
                    // The one long read here is the one writeToParcel wrote, so any added field
                    // needs the same order in both methods.
                    return ReservationJobCountRequest(parcel.readLong())
                }

                override fun newArray(size: Int): Array<ReservationJobCountRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
