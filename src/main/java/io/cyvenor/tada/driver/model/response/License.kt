/*
 * Holds a license's validity text and list of class strings, read by serialized key and written to
 * a Parcel as a string followed by a string list. Its Creator reads them back in that same order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class License(
    @SerializedKey("validity")
    val validity: String? = null,
    @SerializedKey("classes")
    val classes: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validity)
        // The list is never null, so it is always written as a list and never as a null marker.
        parcel.writeStringList(classes)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<License> {
        override fun createFromParcel(parcel: Parcel): License {
            return License(
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<License?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<License> = Creator()
    }
}
