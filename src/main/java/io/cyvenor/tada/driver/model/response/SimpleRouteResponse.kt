/*
 * Describes a route result whose fields may all be absent: distance, duration, an encoded
 * polyline, traffic duration, a nested DistancesFromRoad, and message and error texts. Gson maps
 * the JSON keys through the field annotations. writeToParcel and Creator.createFromParcel share
 * one positional layout, so changing a field means changing both in the same order, and
 * DistancesFromRoad must read back exactly what its own writeToParcel writes.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SimpleRouteResponse(
    @field:SerializedName("distance") val distance: Double? = null,
    @field:SerializedName("duration") val duration: Double? = null,
    @field:SerializedName("encodedPolyLine") val encodedPolyLine: String? = null,
    @field:SerializedName("durationInTraffic") val durationInTraffic: Double? = null,
    @field:SerializedName("distancesFromRoad") val distancesFromRoad: DistancesFromRoad? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("error") val error: String? = null,
): Parcelable {

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        distance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        duration?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // writeString stores null itself, so strings need no presence flag.
        parcel.writeString(encodedPolyLine)

        durationInTraffic?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        distancesFromRoad?.let {
            parcel.writeInt(1)
            // The nested object's data is written inline after the flag, so the fields that follow
            // begin wherever it stops writing.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(message)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SimpleRouteResponse> {
        override fun createFromParcel(parcel: Parcel): SimpleRouteResponse {
            // Arguments are evaluated left to right, so each flag is read just before its value;
            // for example, distance null and duration 12.5 are written as 0, 1, 12.5 and read back
            // as null, 12.5.
            return SimpleRouteResponse(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else DistancesFromRoad.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SimpleRouteResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleRouteResponse> = Creator()
    }
}
