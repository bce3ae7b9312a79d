/*
 * Parcelable record of a failure: integer type, long timestamp and message text defaulting to
 * empty.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable

data class FailedMessage(val type: Int, val createdAt: Long, val message: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(createdAt)
        // Layout is int, long, string; readers, including RideWithFailedMessage, must consume
        // exactly these three in order.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FailedMessage(type=$type, createdAt=$createdAt, message=$message)"
    }

    companion object CREATOR : Parcelable.Creator<FailedMessage> {
        /**
         * Reads mirror writeToParcel; a null message string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): FailedMessage {
            return FailedMessage(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FailedMessage?> {
            return arrayOfNulls(size)
        }
    }
}
