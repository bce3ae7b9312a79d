/*
 * Holds a trip's pick-up, destination and route start and end points, read by key from serialized
 * data, plus two flags that decide whether a dotted segment joins pick-up to route start and
 * destination to route end. Each getter encodes one point pair as a polyline string, or returns
 * null when its flag is off. The object is passed as a Parcelable: writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import com.google.maps.android.PolyUtil
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class DistancesFromRoad(

        @SerializedKey("destination")
        val destination: LatLng,

        @SerializedKey("pickUp")
        val pickUp: LatLng,

        @SerializedKey("routeEndPoint")
        val routeEndPoint: LatLng,

        @SerializedKey("routeStartPoint")
        val routeStartPoint: LatLng,

        @SerializedKey("drawDottedLineAtDestination")
        val drawDottedLineAtDestination: Boolean,

        @SerializedKey("drawDottedLineAtPickUp")
        val drawDottedLineAtPickUp: Boolean

) : Parcelable {

    // Encoded segment between the destination and the route end, only when a dotted line is drawn there
    val encodedDestinationPolyline: String?
        get() {
            // The encode runs on every read, before the flag is checked, and its result is not
            // cached.
            val polyline = PolyUtil.encode(listOf(destination, routeEndPoint))

            return if (drawDottedLineAtDestination) polyline else null
        }

    // Encoded segment between the pick-up and the route start, only when a dotted line is drawn there
    val encodedPickupPolyline: String?
        get() {
            val polyline = PolyUtil.encode(listOf(pickUp, routeStartPoint))

            return if (drawDottedLineAtPickUp) polyline else null
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here (four LatLng values, then the destination flag, then the pick-up flag)
        // must match the reads in createFromParcel.
        dest.writeParcelable(destination, flags)
        dest.writeParcelable(pickUp, flags)
        dest.writeParcelable(routeEndPoint, flags)
        dest.writeParcelable(routeStartPoint, flags)
        // Booleans travel as ints; true becomes 1 and is read back as true because it is not 0.
        dest.writeInt((if (drawDottedLineAtDestination) 1 else 0))
        dest.writeInt((if (drawDottedLineAtPickUp) 1 else 0))
    }

    class Creator : Parcelable.Creator<DistancesFromRoad> {
        override fun createFromParcel(parcel: Parcel): DistancesFromRoad {
            return DistancesFromRoad(
                    parcel.readParcelable<LatLng>(DistancesFromRoad::class.java.classLoader)!!,
                    parcel.readParcelable<LatLng>(DistancesFromRoad::class.java.classLoader)!!,
                    parcel.readParcelable<LatLng>(DistancesFromRoad::class.java.classLoader)!!,
                    parcel.readParcelable<LatLng>(DistancesFromRoad::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DistancesFromRoad?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistancesFromRoad> = Creator()
    }
}
