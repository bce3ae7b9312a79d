/*
 * Holds a date string with a ride count and a total earning, parsed from JSON by Gson and passed
 * between Android components as a Parcelable. Both numbers default to zero when no value is given.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class WeeklyHistoryItem(
    @SerializedName("date")
    val date: String,
    @SerializedName("ridesCount")
    val ridesCount: Int = 0,
    @SerializedName("totalEarning")
    val totalEarning: Double = 0.0
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(ridesCount)
        parcel.writeDouble(totalEarning)
    }

    companion object CREATOR : Parcelable.Creator<WeeklyHistoryItem> {
        override fun createFromParcel(parcel: Parcel): WeeklyHistoryItem {
            // Reads date, ridesCount and totalEarning in the order writeToParcel wrote them, and a
            // null date makes !! throw.
            return WeeklyHistoryItem(parcel.readString()!!,parcel.readInt(),parcel.readDouble() )
        }

        override fun newArray(size: Int): Array<WeeklyHistoryItem?> {
            return arrayOfNulls(size)
        }
    }


}
