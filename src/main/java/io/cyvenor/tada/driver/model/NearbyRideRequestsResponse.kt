/*
 * Bundles ride state: optional ongoing, next, paying and upcoming-reservation rides, a list of
 * ride pings, and a finished-ride flag. Only hasFinishedRide has an explicit serialized key and
 * can be changed after construction. Parceling writes a 0/1 presence marker before each optional
 * ride and a count before the list. createFromParcel has to consume these markers and the data in
 * exactly the written order.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import serialization.SerializedKey
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import kotlinx.parcelize.parcelableCreator

data class NearbyRideRequestsResponse(
    val ongoing: RideModel? = null,
    val next: RideModel? = null,
    val rides: List<RidePingModel> = emptyList(),
    val paying: RideModel? = null,
    val upcomingReservation: RideModel? = null,
    @field:SerializedKey("hasFinishedRide")
    var hasFinishedRide: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marker stands for null. A 1 is followed by the ride's own parcel data, which the
        // reader rebuilds with RideModel's creator.
        if (ongoing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ongoing.writeToParcel(dest, flags)
        }
        if (next == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            next.writeToParcel(dest, flags)
        }
        // The size goes before the items so the reader knows how many to read. For example, two
        // pings are written as 2 followed by each ping's data, and an empty list is written as
        // just 0.
        dest.writeInt(rides.size)
        for (ride in rides) {
            ride.writeToParcel(dest, flags)
        }
        if (paying == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paying.writeToParcel(dest, flags)
        }
        if (upcomingReservation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            upcomingReservation.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasFinishedRide) 1 else 0)
    }

    /**
     * The companion object itself is named CREATOR, so Kotlin exposes it as the static CREATOR
     * field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<NearbyRideRequestsResponse> {
        override fun createFromParcel(parcel: Parcel): NearbyRideRequestsResponse {
            // Each readInt consumes one presence marker. Reading out of order would misalign every
            // later value.
            val ongoing: RideModel? = if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel)
            val next: RideModel? = if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel)
            val rides: MutableList<RidePingModel> = ArrayList()
            // The range is built once from a single readInt, so the count is read before the first
            // ping, and a count of 0 leaves the list empty.
            for (i in 0 until parcel.readInt()) {
                val ride = parcelableCreator<RidePingModel>().createFromParcel(parcel)
                rides.add(ride)
            }
            val paying: RideModel? = if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel)
            val upcomingReservation: RideModel? = if (parcel.readInt() == 0) null else parcelableCreator<RideModel>().createFromParcel(parcel)
            // Read last to mirror the final writeInt in writeToParcel.
            val hasFinishedRide = parcel.readInt() != 0
            return NearbyRideRequestsResponse(ongoing, next, rides, paying, upcomingReservation, hasFinishedRide)
        }

        override fun newArray(size: Int): Array<NearbyRideRequestsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
