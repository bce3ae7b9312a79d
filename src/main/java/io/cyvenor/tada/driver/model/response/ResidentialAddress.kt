/*
 * Holds a residential address that Gson fills from JSON and Android can parcel. The seven strings
 * travel in a fixed order, then a three-state unavailable flag stored as one or two ints, so
 * writeToParcel and createFromParcel must change together.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ResidentialAddress(
    @SerializedName("country") val country: String = "",
    @SerializedName("unit") val unit: String = "",
    @SerializedName("street") val street: String = "",
    @SerializedName("block") val block: String = "",
    @SerializedName("postal") val postal: String = "",
    @SerializedName("floor") val floor: String = "",
    @SerializedName("building") val building: String = "",
    @SerializedName("unavailable") val unavailable: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(unit)
        dest.writeString(street)
        dest.writeString(block)
        dest.writeString(postal)
        dest.writeString(floor)
        dest.writeString(building)
        // presence flag first, then the value itself
        dest.writeInt(
            when (val localUnavailable = unavailable) {
                null -> 0
                else -> {
                    // The outer writeInt evaluates its argument first, so this 1 lands before the
                    // value: true becomes 1,1, false becomes 1,0, and null is a single 0.
                    dest.writeInt(1)
                    if (localUnavailable) 1 else 0
                }
            }
        )
    }

    companion object CREATOR : Parcelable.Creator<ResidentialAddress> {
        override fun createFromParcel(parcel: Parcel) = ResidentialAddress(
            country = parcel.readString()!!,
            unit = parcel.readString()!!,
            street = parcel.readString()!!,
            block = parcel.readString()!!,
            postal = parcel.readString()!!,
            floor = parcel.readString()!!,
            building = parcel.readString()!!,
            unavailable = when (parcel.readInt()) {
                // A 0 marker means no second int was written, so reading stops after one int.
                0 -> null
                else -> parcel.readInt() != 0
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ResidentialAddress>(size)
    }
}
