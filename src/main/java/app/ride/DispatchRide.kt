/*
 * Parcelable dispatch-ride record: an id and a creation Date, flattened as string then serialized
 * Date.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DispatchRide(
    val rideId: String,
    val createdAt: Date) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        // Date uses Java serialization; the reader must consume the string first, then the Date.
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DispatchRide(rideId=$rideId, createdAt=$createdAt)"
    }

    companion object CREATOR : Parcelable.Creator<DispatchRide> {
        override fun createFromParcel(parcel: Parcel): DispatchRide {
            // A null id or a non-Date serializable in the parcel makes this throw.
            return DispatchRide(
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<DispatchRide?> {
            return arrayOfNulls(size)
        }
    }
}
