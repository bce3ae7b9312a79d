/*
 * Holds a JSON reply that Gson maps by its SerializedName keys: an error code, error text and a
 * redirect URL. It is Parcelable so it can be passed through an Intent or Bundle.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetWingTopUpDeeplinkResponse(
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("error_text")
    val errorText: String?,
    @SerializedName("redirect_url")
    val redirectUrl: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GetWingTopUpDeeplinkResponse> {
        /**
         * The three strings are read in the same order that writeToParcel writes them. Reordering
         * either side would silently swap field values.
         */
        override fun createFromParcel(parcel: Parcel): GetWingTopUpDeeplinkResponse {
            return GetWingTopUpDeeplinkResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetWingTopUpDeeplinkResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(errorCode)
            writeString(errorText)
            writeString(redirectUrl)
        }
    }
}
