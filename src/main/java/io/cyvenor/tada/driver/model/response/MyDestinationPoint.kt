/*
 * Holds a destination's coordinates, with an optional name, address and saved-location id. It can
 * pass through Android parcels and convert into a LocationInfoModel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because the parcel stores values by
 * position only.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import app.models2.LocationInfoModel

data class MyDestinationPoint(
    val latitude: Double,
    val longitude: Double,
    val name: String?,
    val address: String?,
    val savedLocationId: String?
) : Parcelable {

    /**
     * Writes two doubles and then three strings. Any of the strings may be null, and the reader
     * accepts that because it does not force non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(savedLocationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The saved location id becomes the place id; nulls pass through unchanged.
     */
    fun toLocationInfoModel(): LocationInfoModel =
        LocationInfoModel(
            latitude = latitude,
            longitude = longitude,
            name = name,
            address = address,
            id =  savedLocationId
        )

    companion object CREATOR : Parcelable.Creator<MyDestinationPoint> {
        override fun createFromParcel(parcel: Parcel): MyDestinationPoint {
            return MyDestinationPoint(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyDestinationPoint?> {
            return arrayOfNulls(size)
        }
    }


}
