package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The OAuth token pair that the account service returns on login, sign-up and refresh. Either
 * token may be absent; the order on the parcel is access token, then refresh token.
 */
data class TokenModel(
    @SerializedName("access_token")
    val access_token: String? = null,
    @SerializedName("refresh_token")
    val refresh_token: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TokenModel> {
        override fun createFromParcel(parcel: Parcel): TokenModel {
            return TokenModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TokenModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(access_token)
        dest.writeString(refresh_token)
    }
}
