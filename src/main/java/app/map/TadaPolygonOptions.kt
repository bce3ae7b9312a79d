/*
 * Holds polygon vertices and styling and serializes them by hand to a Parcel; GoogleMap.addPolygon
 * turns them into a drawn polygon.
 */
package app.map

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class TadaPolygonOptions(
    val points: List<TadaLatLng>,
    val strokeColor: Int,
    val strokeWidth: Float,
    val fillColor: Int,
    val visible: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so the reader knows how many points to read back.
        dest.writeInt(points.size)
        for (point in points) {
            // Each point writes itself inline rather than through writeParcelable, so reading must
            // call TadaLatLng.CREATOR directly.
            point.writeToParcel(dest, flags)
        }
        dest.writeInt(strokeColor)
        dest.writeFloat(strokeWidth)
        dest.writeInt(fillColor)
        // The Boolean is stored as an int, 1 or 0.
        dest.writeInt(if (visible) 1 else 0)
    }

    class TadaPolygonOptionsCreator : Parcelable.Creator<TadaPolygonOptions> {
        override fun createFromParcel(parcel: Parcel): TadaPolygonOptions {
            // Fields must be read in exactly the order writeToParcel wrote them.
            val pointsSize = parcel.readInt()
            val points = ArrayList<TadaLatLng>(pointsSize)
            for (i in 0 until pointsSize) {
                points.add(TadaLatLng.CREATOR.createFromParcel(parcel))
            }
            val strokeColor = parcel.readInt()
            val strokeWidth = parcel.readFloat()
            val fillColor = parcel.readInt()
            // Any nonzero int reads as true.
            val visible = parcel.readInt() != 0

            return TadaPolygonOptions(
                points = points,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth,
                fillColor = fillColor,
                visible = visible
            )
        }

        override fun newArray(size: Int): Array<TadaPolygonOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TadaPolygonOptionsCreator()
    }

}
