/*
 * Holds a ride update, an id and status plus optional payment status, waypoints, destination,
 * price, extra fares, payment method and distance, each under its SerializedKey name, and lets it
 * cross an Android Parcel. writeToParcel and the Parcel constructor must stay in lockstep: same
 * fields, same order, same null markers.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.response.LatLngPoint
import kotlinx.parcelize.parcelableCreator

data class UpdateRideParam(
    @field:SerializedKey("id") val id: String,
    @field:SerializedKey("rideStatus") var rideStatus: Int,
    @field:SerializedKey("payStatus") var payStatus: Int? = null,
    @field:SerializedKey("wayPointList") var wayPointList: ArrayList<LatLngPoint>? = null,
    @field:SerializedKey("destination") var destination: LatLngPoint? = null,
    @field:SerializedKey("ridePrice") var ridePrice: Double? = null,
    @field:SerializedKey("additionalFares") var additionalFares: ArrayList<AdditionalFare>? = null,
    @field:SerializedKey("paymentMethod") var paymentMethod: String? = null,
    @field:SerializedKey("distance") var distance: Double? = null
): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each readInt before a nullable
     * field is its presence flag, with 0 meaning null. Changing the order on one side only would
     * shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else arrayListOf<LatLngPoint>().apply {
            // The next int is the element count, so a stored list of 3 points reads 1, then 3,
            // then three LatLngPoint records.
            repeat(parcel.readInt()) {
                add(LatLngPoint.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else LatLngPoint.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else arrayListOf<AdditionalFare>().apply {
            repeat(parcel.readInt()) {
                // parcelableCreator fetches the Parcelize creator for AdditionalFare, which reads
                // what each fare's writeToParcel wrote.
                add(parcelableCreator<AdditionalFare>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(rideStatus)
        // For example, payStatus 2 writes 1 then 2, while null writes only 0 and no value.
        if (payStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payStatus!!)
        }
        if (wayPointList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wayPointList!!.size)
            // Elements follow the count back to back, with no per-item marker, which matches the
            // reader's counted loop.
            wayPointList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            destination!!.writeToParcel(dest, flags)
        }
        if (ridePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ridePrice!!)
        }
        if (additionalFares == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalFares!!.size)
            additionalFares!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(paymentMethod)
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateRideParam> {
            override fun createFromParcel(parcel: Parcel): UpdateRideParam {
                return UpdateRideParam(parcel)
            }

            override fun newArray(size: Int): Array<UpdateRideParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
