/*
 * Parcelable ride record of an id and creation Date, written and read field by field.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class B2bRide(val rideId: String,
                   val createdAt: Date) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        // Date goes through Java serialization; createFromParcel must read in this same order,
        // string then serializable.
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "B2bRide(rideId=$rideId, createdAt=$createdAt)"
    }

    companion object CREATOR : Parcelable.Creator<B2bRide> {
        override fun createFromParcel(parcel: Parcel): B2bRide {
            // readString()!! throws if the parcel held a null id.
            return B2bRide(
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<B2bRide?> {
            return arrayOfNulls(size)
        }
    }
}
