/*
 * Parcelable holder of one ride id, flattened as one string.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class ChangeDestinationStatus(val rideId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only field written, so createFromParcel reads exactly one string back.
        parcel.writeString(rideId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "IxroMexConfirmStatus(rideId=$rideId)"
    }

    companion object CREATOR : Parcelable.Creator<ChangeDestinationStatus> {
        /**
         * The !! makes a null string in the parcel throw rather than yield a null id.
         */
        override fun createFromParcel(parcel: Parcel): ChangeDestinationStatus {
            return ChangeDestinationStatus(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangeDestinationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
