/*
 * Describes a delivery request with an id, region, phone, location and price; Gson maps it from
 * JSON by the given names, and it is passed as a Parcelable. The four strings are written and read
 * in the same order. A presence flag for price follows them: 0 for null, or 1 followed by the
 * Price's own parcel data, which Price.CREATOR reads back.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.response.Price

class DeliveryRequest(
    @SerializedName("id") var id: String,
    @SerializedName("region") var region: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("location") var location: String?,
    @SerializedName("price") var price: Price?
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(region)
        dest.writeString(phone)
        dest.writeString(location)
        // The flag lets the reader tell a missing price from a present one before it calls
        // Price.CREATOR.
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            price?.writeToParcel(dest, flags)
        }

    }

    class Creator : Parcelable.Creator<DeliveryRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryRequest {
            return DeliveryRequest(
                id = parcel.readString(),
                region = parcel.readString(),
                phone = parcel.readString(),
                location = parcel.readString(),
                price = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryRequest> = Creator()
    }
}
