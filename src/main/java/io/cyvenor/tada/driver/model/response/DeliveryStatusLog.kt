/*
 * Records one status change of a delivery, read by Gson from JSON: the previous and new status and
 * pay status codes, two ride ids and a creation time. Every field is nullable. writeToParcel and
 * Creator share a layout where each string is written directly and each Int? is written as a flag
 * followed by an optional value, so the field order in both must match.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeliveryStatusLog(
    @SerializedName("rideFromId") val rideFromId: String?,
    @SerializedName("rideToId") val rideToId: String?,
    @SerializedName("statusPrevious") val statusPrevious: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("payStatusPrevious") val payStatusPrevious: Int?,
    @SerializedName("payStatus") val payStatus: Int?,
    @SerializedName("createdAt") val createdAt: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryStatusLog> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryStatusLog> {
        override fun createFromParcel(parcel: Parcel) = DeliveryStatusLog(
            rideFromId = parcel.readString(),
            rideToId = parcel.readString(),
            statusPrevious = if (parcel.readInt() == 0) null else parcel.readInt(),
            status = if (parcel.readInt() == 0) null else parcel.readInt(),
            payStatusPrevious = if (parcel.readInt() == 0) null else parcel.readInt(),
            payStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
            createdAt = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DeliveryStatusLog>(size)
    }
    
    override fun describeContents() = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideFromId)
        dest.writeString(rideToId)
        // Nullable ints: a 0/1 presence flag, then the value when present
        statusPrevious.also { value ->
            if (value == null) 0.also { dest.writeInt(it) } else 1.also { dest.writeInt(it) }
            // Writes the value only when it is non-null, so a null status takes one int (0) and a
            // status of 3 takes two (1, 3).
            value?.also { dest.writeInt(it) }
        }
        status.also { value ->
            if (value == null) 0.also { dest.writeInt(it) } else 1.also { dest.writeInt(it) }
            value?.also { dest.writeInt(it) }
        }
        payStatusPrevious.also { value ->
            if (value == null) 0.also { dest.writeInt(it) } else 1.also { dest.writeInt(it) }
            value?.also { dest.writeInt(it) }
        }
        payStatus.also { value ->
            if (value == null) 0.also { dest.writeInt(it) } else 1.also { dest.writeInt(it) }
            value?.also { dest.writeInt(it) }
        }
        dest.writeString(createdAt)
    }
}
