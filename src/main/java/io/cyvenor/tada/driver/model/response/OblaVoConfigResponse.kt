/*
 * Holds seven configuration strings that Gson fills from JSON keys named by the field annotations,
 * and lets the object travel between Android components as a Parcelable. writeToParcel flattens
 * the strings into a Parcel in constructor order, and the nested Creator rebuilds an instance by
 * reading them back in that same order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class OblaVoConfigResponse(
    @field:SerializedName("oblavoDomain") val oblavoDomain: String,
    @field:SerializedName("appId") val appId: String,
    @field:SerializedName("purposeId") val purposeId: String,
    @field:SerializedName("codeChallenge") val codeChallenge: String,
    @field:SerializedName("codeVerifier") val codeVerifier: String,
    @field:SerializedName("scope") val scope: String,
    @field:SerializedName("callbackUrl") val callbackUrl: String
): Parcelable {

    /**
     * A Parcel stores no field names, so this write order must match the read order in
     * Creator.createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oblavoDomain)
        parcel.writeString(appId)
        parcel.writeString(purposeId)
        parcel.writeString(codeChallenge)
        parcel.writeString(codeVerifier)
        parcel.writeString(scope)
        parcel.writeString(callbackUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OblaVoConfigResponse> {
        override fun createFromParcel(parcel: Parcel): OblaVoConfigResponse {
            // Each !! throws NullPointerException if the string at that position was written as
            // null.
            return OblaVoConfigResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OblaVoConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OblaVoConfigResponse> = Creator()
    }
}
