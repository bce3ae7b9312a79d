/*
 * Holds the location, city, region and driver type for a heat map request, with an optional
 * last-checked timestamp. Parcelable support writes the fields in a fixed order and
 * createFromParcel reads them back in that same order. The nullable Long is prefixed by a presence
 * int, so a null takes up no long slot.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class GetHeatMapsParam(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("cityCode") val cityCode: String,
    @SerializedName("region") val region: String,
    @SerializedName("driverType") val driverType: String,
    @SerializedName("lastCheckedAt") val lastCheckedAt: Long?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetHeatMapsParam> {
        override fun createFromParcel(parcel: Parcel): GetHeatMapsParam {
            // Reads follow the write order exactly: two doubles, three strings, then the presence
            // int and an optional long. Swapping any two reads would shift every later field.
            return GetHeatMapsParam(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GetHeatMapsParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(this@GetHeatMapsParam.latitude)
            writeDouble(this@GetHeatMapsParam.longitude)
            writeString(this@GetHeatMapsParam.cityCode)
            writeString(this@GetHeatMapsParam.region)
            writeString(this@GetHeatMapsParam.driverType)
            // The flag written here must match the check in createFromParcel. Writing a long
            // without the flag would misalign the reader.
            if (this@GetHeatMapsParam.lastCheckedAt == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                writeLong(this@GetHeatMapsParam.lastCheckedAt)
            }
        }
    }
}
