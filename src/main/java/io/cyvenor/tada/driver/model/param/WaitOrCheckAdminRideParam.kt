/*
 * Wraps a single warehouse arrival id under its SerializedKey name, and in a Parcel it is stored
 * as just that one string.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class WaitOrCheckAdminRideParam(
    @field:SerializedKey("warehouseArrivalId") val warehouseArrivalId: String
) : Parcelable {
    /**
     * The !! holds for parcels from writeToParcel, since id is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(warehouseArrivalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android requires.
     */
    companion object CREATOR : Parcelable.Creator<WaitOrCheckAdminRideParam> {
        override fun createFromParcel(parcel: Parcel): WaitOrCheckAdminRideParam {
            return WaitOrCheckAdminRideParam(parcel)
        }

        override fun newArray(size: Int): Array<WaitOrCheckAdminRideParam?> {
            return arrayOfNulls(size)
        }
    }
}
