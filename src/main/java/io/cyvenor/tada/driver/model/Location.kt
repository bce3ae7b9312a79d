/*
 * Holds an optional address and place name, both defaulting to null, and carries them across
 * Android component boundaries as a Parcelable.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import serialization.SerializedKey

data class Location(
        @field:SerializedKey("address")
        val address: String? = null,
        @field:SerializedKey("name")
        val name: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as address then name. createFromParcel reads them back in the same order, so
     * swapping either side would silently swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(input: Parcel): Location {
                return Location(
                        input.readString(),
                        input.readString()
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
