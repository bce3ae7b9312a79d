/*
 * Carries a rejected ride's id and creation time through Android parcels. writeToParcel writes the
 * id string and then the Date as a Serializable, and the nested creator reads them back in that
 * order, so the two must change together.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RejectedRide(
        val rideId: String,
        val createdAt : Date
): Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RejectedRide> = RejectedRideCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {
            writeString(rideId)
            writeSerializable(createdAt)
        }
    }

    class RejectedRideCreator : Parcelable.Creator<RejectedRide> {
        override fun createFromParcel(parcel: Parcel) = RejectedRide(
                parcel.readString(),
                parcel.readSerializable() as Date
            )

        override fun newArray(size: Int): Array<RejectedRide?> {
            return arrayOfNulls<RejectedRide>(size)
        }
    }
}
