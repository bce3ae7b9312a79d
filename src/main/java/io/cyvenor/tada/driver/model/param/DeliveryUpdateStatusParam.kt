/*
 * Carries a ride id, a delivery status, a pay status and a list of delivery ids under JSON keys,
 * and can be written to a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. The two nullable integers each
 * carry a presence flag, while the string and the list use Parcel methods that already handle
 * null.
 */
package io.cyvenor.tada.driver.model.param

import json.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DeliveryUpdateStatusParam(
    @field:SerializedKey("rideId")
    val rideId: String? = null,
    @field:SerializedKey("deliveryStatus")
    val deliveryStatus: Int? = null,
    @field:SerializedKey("payStatus")
    val payStatus: Int? = null,
    @field:SerializedKey("deliveryIdList")
    val deliveryIdList: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rideId)
        // A null status writes only 0, and a status of 3 writes 1 and then 3, so the reader checks
        // the flag before taking a value.
        if (deliveryStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deliveryStatus)
        }
        if (payStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(payStatus)
        }
        // writeStringList records a null list differently from an empty one, so
        // createStringArrayList returns null or a list to match.
        writeStringList(deliveryIdList)
    }

    class Creator : Parcelable.Creator<DeliveryUpdateStatusParam> {
        override fun createFromParcel(source: Parcel): DeliveryUpdateStatusParam {
            return DeliveryUpdateStatusParam(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DeliveryUpdateStatusParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryUpdateStatusParam> = Creator()
    }

}
