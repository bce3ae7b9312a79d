/*
 * Holds a route summary whose fields are all optional and parcels it for passing between Android
 * components. CREATOR calls the private constructor, which reads the fields in the order
 * writeToParcel writes them.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class SimpleRoute(
    val durationSeconds: Double? = null,
    val durationInTrafficSeconds: Double? = null,
    val distanceMeters: Double? = null,
    val encodedPolyLine: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Double is preceded by a flag int: 0 for null, or 1 followed by the value.
        // For example, a route with only distanceMeters set writes 0, 0, 1, the distance, and then
        // the polyline string.
        durationSeconds.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(it) } }
        durationInTrafficSeconds.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(it) } }
        distanceMeters.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(it) } }
        dest.writeString(encodedPolyLine)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SimpleRoute> = object : Parcelable.Creator<SimpleRoute> {
            override fun createFromParcel(parcel: Parcel): SimpleRoute = SimpleRoute(parcel)
            override fun newArray(size: Int): Array<SimpleRoute?> = arrayOfNulls(size)
        }
    }

    /**
     * A zero flag yields null without reading a double; otherwise the next double is read. The
     * string is read directly because Parcel strings can carry null themselves.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )
}
