/*
 * A code and description pair that defaults to empty strings when built without them, parceled as
 * two strings in declaration order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Nationality(
    @SerializedName("code") val code: String = "",
    @SerializedName("description") val description: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Nationality> {
        /**
         * Reads code and then description, matching the write order. The non-null assertions throw
         * if the parcel holds a null string in either place.
         */
        override fun createFromParcel(parcel: Parcel): Nationality {
            return Nationality(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Nationality?> {
            return arrayOfNulls(size)
        }
    }
}
