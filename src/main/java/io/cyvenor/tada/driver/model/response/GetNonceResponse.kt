/*
 * Carries a nonce, a raw forgery strategy text and an optional message from JSON, and parcels them
 * in that field order. The raw text is private and is exposed only through strategy, which
 * converts it with Strategy.fromText each time it is read.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetNonceResponse(
    @SerializedName("nonce")               val nonce: String,
    @SerializedName("forgeryStrategy")     private val _forgeryStrategy: String,
    @SerializedName("message")             val message: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.nonce)
        dest.writeString(this._forgeryStrategy)
        // The message may be null, and readString returns that null on the other side, so the read
        // has no assertion.
        dest.writeString(this.message)
    }

    /**
     * The conversion runs again on every access; nothing is cached.
     */
    val strategy: Strategy
        get() = Strategy.fromText(_forgeryStrategy)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNonceResponse> = object : Parcelable.Creator<GetNonceResponse> {
            // The nonce and strategy text must be non-null in the parcel, or the assertions throw.
            override fun createFromParcel(parcel: Parcel) =
                GetNonceResponse(
                    nonce               = parcel.readString()!!,
                    _forgeryStrategy    = parcel.readString()!!,
                    message             = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<GetNonceResponse>(size)
        }
    }
}
