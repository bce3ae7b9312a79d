/*
 * Parcelable ride id and timestamp carrying a FailedMessage whose fields are written inline into
 * the same parcel.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

class RideWithFailedMessage(
    val rideId: String,
    val createdAt: Long,
    val failedMessage: FailedMessage) : Parcelable {


    companion object CREATOR : Parcelable.Creator<RideWithFailedMessage> {
        override fun createFromParcel(parcel: Parcel): RideWithFailedMessage {
            // Nested message is read from the current position, right after the id and long.
            return RideWithFailedMessage(
                parcel.readString()!!,
                parcel.readLong(),
                FailedMessage.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RideWithFailedMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rideId)
        parcel.writeLong(createdAt)
        // Appends the nested message's fields with no length or null marker.
        failedMessage.writeToParcel(parcel, flags)
    }
}
