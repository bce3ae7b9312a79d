/*
 * Parcelable pair of a ride id and an ETA value kept as a string, both flattened as strings.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class EtaChosenMessage(val rideId: String, val etaValue: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        // Two strings in a fixed order; swapping them here without the reader would swap the
        // fields.
        parcel.writeString(etaValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EtaChosenMessage(rideId=$rideId, etaValue=$etaValue)"
    }

    companion object CREATOR : Parcelable.Creator<EtaChosenMessage> {
        override fun createFromParcel(parcel: Parcel): EtaChosenMessage {
            // Both reads use !!, so null strings throw.
            return EtaChosenMessage(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EtaChosenMessage?> {
            return arrayOfNulls(size)
        }
    }
}
