/*
 * Holds the fields of a top-up response read from JSON under snake_case keys: a description, a QR
 * string, a deeplink and two store strings, all nullable. It can be passed in a Parcel, where
 * writeToParcel writes the five strings in a fixed order and createFromParcel reads them back by
 * position in that same order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetAbaPayTopUpDeeplinkResponse(

    @SerializedName("description")
    val description: String?,

    @SerializedName("qr_string")
    val qrString: String?,

    @SerializedName("abapay_deeplink")
    val abapayDeeplink: String?,

    @SerializedName("play_store")
    val playStore: String?,

    @SerializedName("app_store")
    val appStore: String?

) : Parcelable {

    class Creator : Parcelable.Creator<GetAbaPayTopUpDeeplinkResponse> {
        /**
         * Arguments are matched by position only, so this order must match writeToParcel; swapping
         * two reads would swap the values without any error.
         */
        override fun createFromParcel(parcel: Parcel):
                GetAbaPayTopUpDeeplinkResponse = GetAbaPayTopUpDeeplinkResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<GetAbaPayTopUpDeeplinkResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<GetAbaPayTopUpDeeplinkResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(qrString)
        dest.writeString(abapayDeeplink)
        dest.writeString(playStore)
        dest.writeString(appStore)
    }
}
