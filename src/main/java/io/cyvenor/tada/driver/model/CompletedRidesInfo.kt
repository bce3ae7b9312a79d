/*
 * Holds total earnings and trip count for a date value and passes them as a Parcelable. The fields
 * are written as a long, a double and an int, and are read back in that same order, so changing
 * the order on one side alone breaks decoding. The date defaults to 0 when it is not supplied.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

data class CompletedRidesInfo(
    val date: Long = 0L,
    val totalEarned: Double,
    val totalTripCount: Int
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(date)
        dest.writeDouble(totalEarned)
        dest.writeInt(totalTripCount)
    }

    class Creator : Parcelable.Creator<CompletedRidesInfo> {
        override fun createFromParcel(parcel: Parcel): CompletedRidesInfo {
            return CompletedRidesInfo(
                date = parcel.readLong(),
                totalEarned = parcel.readDouble(),
                totalTripCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CompletedRidesInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompletedRidesInfo> = Creator()
    }
}
