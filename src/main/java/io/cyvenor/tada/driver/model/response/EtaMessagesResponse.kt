/*
 * Holds a value string, a message and an optional eta, and writes them to a Parcel. The two
 * strings come first, then a 0/1 flag, then the eta only if it is present.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EtaMessagesResponse(
    @SerializedName("value")
    val value: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("eta")
    val eta: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.value)
        parcel.writeString(this.message)
        // The flag keeps a null eta apart from an eta of 0. Without it, a missing eta would come
        // back as 0.
        if (this.eta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.eta)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EtaMessagesResponse> =
            object : Parcelable.Creator<EtaMessagesResponse> {
                override fun createFromParcel(parcel: Parcel): EtaMessagesResponse {
                    return EtaMessagesResponse(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Read only after flag 1. For example, an eta of 5 is stored as 1 then
                            // 5, while a null eta is stored as 0 alone.
                            parcel.readInt()
                        }
                    )
                }

                override fun newArray(size: Int): Array<EtaMessagesResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
