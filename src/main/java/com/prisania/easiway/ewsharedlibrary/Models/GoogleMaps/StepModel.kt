/*
 * Holds one route step with optional start and end points, distance, duration and polyline, plus
 * instruction text, travel mode and maneuver, and converts it to and from an Android Parcel.
 * writeToParcel writes each nullable nested model as an int flag followed by that model's own
 * data. It writes each string directly. createFromParcel reads the same sequence back, so both
 * methods must list the fields in exactly the same order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StepModel (
    val start_location: LatLngModel? = null,
    val end_location: LatLngModel? = null,
    val distance: GenericModel? = null,
    val duration: GenericModel? = null,
    val html_instructions: String = "",
    val polyline: PolyLineModel? = null,
    val travel_mode: String = "",
    val maneuver: String = ""
): Parcelable {
    companion object CREATOR : Parcelable.Creator<StepModel> {
        override fun createFromParcel(parcel: Parcel): StepModel {
            // Kotlin evaluates the arguments left to right, so each flag int is read just before
            // the nested model it guards, and that matches the write order. The !! on the strings
            // holds because writeToParcel always writes these non-null String fields.
            return StepModel(
                if (parcel.readInt() == 0 )  null else LatLngModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0 )  null else LatLngModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0 )  null else GenericModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0 )  null else GenericModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0 )  null else PolyLineModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StepModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the flattened fields carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag tells createFromParcel to skip the nested read and pass null. For example, with
        // start_location null and end_location set, the parcel holds 0, then 1, then
        // end_location's data.
        if (start_location == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            start_location.writeToParcel(dest, flags)
        }

        if (end_location == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            end_location.writeToParcel(dest, flags)
        }

        if (distance == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            distance.writeToParcel(dest, flags)
        }

        if (duration == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            duration.writeToParcel(dest, flags)
        }

        // This string sits between the duration block and the polyline flag, and createFromParcel
        // reads a string at exactly that position.
        dest.writeString(html_instructions)

        if (polyline == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            polyline.writeToParcel(dest, flags)
        }

        dest.writeString(travel_mode)
        dest.writeString(maneuver)

    }
}
