/*
 * Holds two reservation job counts, totalJobCount and newJobCount, from JSON and parcels them as
 * two ints in a fixed order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

data class ReservationJobCountResponse(
    @SerializedKey("totalJobCount")
    val totalJobCount: Int,
    @SerializedKey("newJobCount")
    val newJobCount: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationJobCountResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ReservationJobCountResponse> {
        override fun createFromParcel(parcel: Parcel): ReservationJobCountResponse {
            // Reads total and then new, the same order writeToParcel uses. Because both are ints,
            // swapping the order would silently swap the counts.
            return ReservationJobCountResponse(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReservationJobCountResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalJobCount)
        dest.writeInt(newJobCount)
    }
}
