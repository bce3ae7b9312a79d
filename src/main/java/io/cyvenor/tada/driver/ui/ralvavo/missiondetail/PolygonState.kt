package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.os.Parcel
import android.os.Parcelable
import app.map.TadaLatLng

/**
 * [PolygonState] 하나의 엔티티는 하나의 미션의 폴리곤 리스트를 갖는다.
 */
data class PolygonState(
    val polygons: List<Polygon>,
    val isPolygonDetailMapVisible: Boolean
) {
    /**
     * [Polygon] 한개는 하나의 폴리곤으로, 폴리곤의 버텍스 리스트가 연속적으로 연결된 하나의 구역(?) 으로 정의된다.
     */
    data class Polygon(
        val vertexList: List<TadaLatLng>
    ) : Parcelable {

        /**
         * Field order here must match createFromParcel exactly; a change on one side needs the
         * same change on the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Written as the vertex count followed by each vertex.
            writeInt(vertexList.size)
            vertexList.forEach { vertex ->
                vertex.writeToParcel(dest, flags)
            }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0

        class PolygonCreator : Parcelable.Creator<Polygon> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [ writeToParcel(Parcel, int)][Parcelable.writeToParcel].
             *
             * @param parcel The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(parcel: Parcel): Polygon {
                // The count comes first; zero yields a polygon with an empty vertex list.
                val size = parcel.readInt()
                val vertexList = ArrayList<TadaLatLng>(size)
                for (i in 0 until size) {
                    // Each vertex is read with the creator matching the vertex's own
                    // writeToParcel.
                    vertexList.add(TadaLatLng.CREATOR.createFromParcel(parcel))
                }
                return Polygon(vertexList)
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<out Polygon?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Polygon> = PolygonCreator()
        }
    }
}
