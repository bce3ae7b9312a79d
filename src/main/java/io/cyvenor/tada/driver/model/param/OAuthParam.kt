/*
 * Holds optional OAuth request fields, sent to JSON by Gson under snake-case keys and passed
 * between Android components as a Parcelable. writeToParcel writes all eight strings in
 * constructor order, and createFromParcel reads them back by position in that same order, so the
 * two must stay in step.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class OAuthParam(
        @SerializedName("imei") val imei: String? = null,
        @SerializedName("grant_type") val grant_type: String? = null,
        @SerializedName("refresh_token") val refresh_token: String? = null,
        @SerializedName("idtoken") val idtoken: String? = null,
        @SerializedName("fbid") val fbid: String? = null,
        @SerializedName("access_token") val access_token: String? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("code") val code: String? = null


) : Parcelable {

    /**
     * A null field is written as a null string, and readString gives it back as null, which suits
     * the nullable properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeString(grant_type)
        parcel.writeString(refresh_token)
        parcel.writeString(idtoken)
        parcel.writeString(fbid)
        parcel.writeString(access_token)
        parcel.writeString(phone)
        parcel.writeString(code)

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds this companion as the class's static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<OAuthParam> {
        override fun createFromParcel(parcel: Parcel): OAuthParam {
            // Arguments are positional, so reordering the constructor or the writes would silently
            // swap values such as refresh_token and idtoken.
            return OAuthParam(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OAuthParam?> {
            return arrayOfNulls(size)
        }
    }
}
