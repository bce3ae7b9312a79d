/*
 * Holds the distance and duration of one leg, which Gson maps from JSON by the serialized names,
 * and makes it Parcelable. The named companion object itself serves as CREATOR.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SimpleLegDetail(
        @SerializedName("distanceMeter")
        val distanceMeter: Double = 0.0,

        @SerializedName("durationSecond")
        val durationSecond: Long = 0L
    ) : Parcelable {
    /**
     * Both fields are primitives with no null case, so they are read back directly in the order
     * written: the double first, then the long.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distanceMeter)
        parcel.writeLong(durationSecond)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleLegDetail> {
        override fun createFromParcel(parcel: Parcel): SimpleLegDetail {
            return SimpleLegDetail(parcel)
        }

        override fun newArray(size: Int): Array<SimpleLegDetail?> {
            return arrayOfNulls(size)
        }
    }
}
