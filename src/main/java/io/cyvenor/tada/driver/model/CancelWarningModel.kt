/*
 * Warning data about canceled trips, read by Gson from JSON and passed as a Parcelable. getPeriod
 * turns penaltyHours into a count and string resource ready for display. The parcel order is
 * exist, penaltyHours, canceledCount, pastHours, amount, currency, and both write and read must
 * keep it.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import io.cyvenor.tada.driver.R

data class CancelWarningModel(
    @SerializedName("exist") val exist: Boolean,
    @SerializedName("penaltyHours") val penaltyHours: Double = 0.0,
    @SerializedName("canceledCount") val canceledCount: Int,
    @SerializedName("pastHours") val pastHours: Double,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("currency") val currency: String
): Parcelable {

    // Penalty length in its largest whole unit (weeks, days or hours) with the matching string resource.
    fun getPeriod(): Pair<Int, Int> {
        // toInt drops the fraction, so 49.9 becomes 49. Days and weeks also truncate: 200 hours
        // gives 8 days and 1 week, and the result is (1, week resource).
        val totalHours = penaltyHours.toInt()
        val days = totalHours / 24
        val weeks = days / 7

        return if (weeks > 0) {
            Pair(weeks, R.string.driver_list_week_count)
        } else if (days > 0) {
            // For example, 30 hours gives 1 day and 0 weeks, so the result is (1, day resource).
            Pair(days, R.string.driver_list_date_plural)
        } else {
            // Hours under 24 land here, including 0.0, which gives (0, hours resource). A negative
            // penalty of -30 also lands here as -30, since -1 day is not above zero.
            Pair(totalHours, R.string.driver_list_hours_count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (exist) 1 else 0)
        dest.writeDouble(penaltyHours)
        dest.writeInt(canceledCount)
        dest.writeDouble(pastHours)
        dest.writeDouble(amount)
        dest.writeString(currency)
    }

    class Creator : Parcelable.Creator<CancelWarningModel> {
        /**
         * Matches the order of writeToParcel. currency uses !!, so a null string in that slot
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): CancelWarningModel {
            return CancelWarningModel(
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancelWarningModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelWarningModel> = Creator()
    }

}
