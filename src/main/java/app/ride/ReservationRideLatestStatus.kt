/*
 * Parcels a reservation ride's latest status: the ride id, a RideStatus and a creation time. The
 * status is written as its enum name string, and the creator restores each field in the same order
 * writeToParcel writes it.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.RideStatus
import java.util.Date

data class ReservationRideLatestStatus(
        val rideId: String,
        val rideStatus : RideStatus,
        val createdAt : Date
): Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReservationRideLatestStatus> = ReservationRideLatestStatusCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {
            writeString(rideId)
            // On read, RideStatus.valueOf must find this exact name, or it throws
            // IllegalArgumentException.
            writeString(rideStatus.name)
            writeSerializable(createdAt)
        }
    }

    class ReservationRideLatestStatusCreator : Parcelable.Creator<ReservationRideLatestStatus> {
        override fun createFromParcel(parcel: Parcel) = ReservationRideLatestStatus(
                parcel.readString(),
                RideStatus.valueOf(parcel.readString()),
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int): Array<ReservationRideLatestStatus?> {
            return arrayOfNulls<ReservationRideLatestStatus>(size)
        }
    }
}
