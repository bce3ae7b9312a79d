/*
 * Records when a ride ping arrived and whether the app was in the foreground. It is serialized by
 * Gson and parcelled by hand in a fixed field order.
 */
package usecase

import android.os.Parcel
import android.os.Parcelable
import app.util2.getEpochTimeInSeconds
import com.google.gson.annotations.SerializedName

data class ReceivedPingParam(
    @SerializedName("rideId") val rideId: String,
    @SerializedName("receivedAt") val receivedAt: Long = getEpochTimeInSeconds(),
    @SerializedName("receivedInForeground") val receivedInForeground: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        dest.writeLong(receivedAt)
        // The boolean is stored as an int, and on reading any nonzero value becomes true.
        dest.writeInt(if (receivedInForeground) 1 else 0)
    }

    class Creator : Parcelable.Creator<ReceivedPingParam> {
        override fun createFromParcel(source: Parcel): ReceivedPingParam {
            return ReceivedPingParam(
                source.readString()!!,
                source.readLong(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReceivedPingParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceivedPingParam> = Creator()
    }
}
