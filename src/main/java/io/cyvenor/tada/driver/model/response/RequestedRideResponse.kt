/*
 * Pairs an optional RequestedRide with an optional DeliveryKeyInResponse and parcels both. Each
 * nested object is preceded by an int marker, 0 for null and 1 for present, and then written by
 * its own writeToParcel. The Creator reads the markers and delegates to each nested CREATOR in the
 * same order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class RequestedRideResponse(
    val requestedRide: RequestedRide?,
    val deliveryKeyInList: DeliveryKeyInResponse?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestedRideResponse> = Creator()
    }

    class Creator : Parcelable.Creator<RequestedRideResponse> {
        override fun createFromParcel(parcel: Parcel): RequestedRideResponse {
            // Each marker is read before its object, so the nested CREATOR reads only when data
            // follows. For example, a null ride and a present key give the stream 0, 1 and then
            // the key's fields.
            return RequestedRideResponse(
                if (parcel.readInt() == 0) null else RequestedRide.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeliveryKeyInResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestedRideResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing only the 0 marker for null keeps the reader from calling the nested CREATOR on
        // data that is not there.
        if (requestedRide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requestedRide.writeToParcel(dest, flags)
        }

        if (deliveryKeyInList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryKeyInList.writeToParcel(dest, flags)
        }
    }
}
