/*
 * Holds a region's name, country and countryCode and makes them Parcelable. The Creator reads the
 * three strings in the exact order writeToParcel writes them.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class RegionCodeResponse(
    val name:String,
    val country:String,
    val countryCode:String
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionCodeResponse> = Creator()
    }

    class Creator : Parcelable.Creator<RegionCodeResponse> {
        override fun createFromParcel(parcel: Parcel): RegionCodeResponse {
            return RegionCodeResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RegionCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(country)
        dest.writeString(countryCode)
    }

}
