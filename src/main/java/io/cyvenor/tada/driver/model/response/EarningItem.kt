/*
 * Holds one date's finished and canceled counts, total earning and optional ride list. It writes
 * them to a Parcel in that order: two ints, a double, the date string, then a presence flag. If
 * the list is present, its size and each ride follow. The creator reads the same sequence back.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class EarningItem(
    @SerializedName("finishedCount")
    val finishedCount: Int,
    @SerializedName("canceledCount")
    val canceledCount: Int,
    @SerializedName("totalEarning")
    val totalEarning: Double,
    @SerializedName("date")
    val date: String,
    @SerializedName("rides")
    val rides: List<RideModel>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.finishedCount)
        parcel.writeInt(this.canceledCount)
        parcel.writeDouble(this.totalEarning)
        parcel.writeString(this.date)
        // A null list writes only flag 0. An empty list writes flag 1 and size 0, so it comes back
        // as an empty list rather than null.
        if (this.rides == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes first so the reader knows how many rides to read. For example, three
            // rides write 1, then 3, then three ride blocks.
            parcel.writeInt(this.rides.size)
            for (ride in this.rides) {
                ride.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarningItem> = object : Parcelable.Creator<EarningItem> {
            override fun createFromParcel(parcel: Parcel): EarningItem {
                return EarningItem(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Sized to the count read above. The loop then reads exactly that many
                        // rides.
                        ArrayList<RideModel>(size).apply {
                            for (i in 0 until size) {
                                // Each ride is rebuilt with RideModel's own creator, so
                                // RideModel's writer and creator must stay in step for later rides
                                // to read correctly.
                                this.add(parcelableCreator<RideModel>().createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<EarningItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
