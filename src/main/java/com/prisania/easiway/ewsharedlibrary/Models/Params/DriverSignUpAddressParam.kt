/*
 * Holds a driver's sign-up address as six optional strings, with Gson keys that match the property
 * names. writeToParcel and CREATOR.createFromParcel must stay paired, because the parcel holds no
 * field names and the reader relies only on position.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DriverSignUpAddressParam(
        @SerializedName("state")
        val state: String? = null,
        @SerializedName("county")
        val county: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("addressLine1")
        val addressLine1: String? = null,
        @SerializedName("addressLine2")
        val addressLine2: String? = null,
        @SerializedName("zipCode")
        val zipCode: String? = null
) : Parcelable {

    /**
     * Null fields are written as they are, since Parcel.writeString accepts null and readString
     * returns it, so no presence flags are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(county)
        parcel.writeString(city)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverSignUpAddressParam> {
        override fun createFromParcel(parcel: Parcel): DriverSignUpAddressParam {
            // Arguments are positional, so the reads must follow the write order: state, county,
            // city, addressLine1, addressLine2, zipCode.
            return DriverSignUpAddressParam(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<DriverSignUpAddressParam?> {
            return arrayOfNulls(size)
        }
    }
}
