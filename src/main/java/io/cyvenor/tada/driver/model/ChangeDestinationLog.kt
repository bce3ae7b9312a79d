/*
 * Carries the new destination, distance and prices from a destination change; Gson maps it from
 * JSON by the given names, and it is passed between Android components as a Parcelable. Each
 * nullable field is written as an int flag, 0 for null or 1 for present, with the value following
 * only when present, and the Creator reads the fields back in the same order.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ChangeDestinationLog(
    @SerializedName("newDestination") val newDestination: Location? = null,
    @SerializedName("newEstimatedDistanceKm") val newEstimatedDistanceKm: Double? = null,
    @SerializedName("newOrderPrice") val newOrderPrice: Double? = null,
    @SerializedName("newNetDriverPrice") val newNetDriverPrice: Double? = null
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null destination writes only the 0 flag, so the reader skips Location.CREATOR and
        // moves on to the next flag.
        if (newDestination == null) dest.writeInt(0) else {
            dest.writeInt(1)
            newDestination.writeToParcel(dest, flags)
        }
        if (newEstimatedDistanceKm == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(newEstimatedDistanceKm)
        }
        if (newOrderPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(newOrderPrice)
        }
        if (newNetDriverPrice == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(newNetDriverPrice)
        }
    }

    class Creator : Parcelable.Creator<ChangeDestinationLog> {
        override fun createFromParcel(parcel: Parcel): ChangeDestinationLog {
            // Arguments are evaluated top to bottom in the same order as the writes; e.g. with
            // only newOrderPrice set, the reads are flag 0, flag 0, flag 1 plus a double, then
            // flag 0.
            return ChangeDestinationLog(
                newDestination = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                newEstimatedDistanceKm = if (parcel.readInt() == 0) null else parcel.readDouble(),
                newOrderPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                newNetDriverPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ChangeDestinationLog?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChangeDestinationLog> = ChangeDestinationLog.Creator()
    }
}
