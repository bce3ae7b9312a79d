/*
 * Parcelable record of a ride id with Joda start and check times, plus a table-name constant.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class CheckedUpcomingRide(
    val rideId: String,
    val startAt: DateTime,
    val checkedAt: DateTime) : Parcelable {

    companion object {
        /**
         * Compile-time constant, inlined wherever it is read.
         */
        const val TABLE_NAME = "check_upcoming_ride"

        @JvmField
        val CREATOR: Parcelable.Creator<CheckedUpcomingRide> = object : Parcelable.Creator<CheckedUpcomingRide> {
            override fun createFromParcel(parcel: Parcel): CheckedUpcomingRide {
                return CheckedUpcomingRide(parcel.readString()!!, parcel.readSerializable() as DateTime, parcel.readSerializable() as DateTime)
            }

            override fun newArray(size: Int): Array<CheckedUpcomingRide?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must mirror createFromParcel: id, startAt, then checkedAt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.rideId)
        dest.writeSerializable(this.startAt)
        dest.writeSerializable(this.checkedAt)
    }
}
