/*
 * Holds an optional email and first and last name, filled by Gson from matching JSON keys and
 * copied through a Parcel.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FacebookProfile (
        @SerializedName("email") val email: String? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    class Creator : Parcelable.Creator<FacebookProfile> {
        /**
         * The three readString calls fill email, firstName and lastName in the write order;
         * swapping either side would put values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): FacebookProfile = FacebookProfile(parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<FacebookProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookProfile> = Creator()
    }

}
