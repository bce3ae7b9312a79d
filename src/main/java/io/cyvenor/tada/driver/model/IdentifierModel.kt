/*
 * Carries an identifier with its type and an optional phone. Gson's SerializedName fixes the JSON
 * keys, and Parcelable lets the object pass between Android components. writeToParcel writes type,
 * identifier and phone as three strings, and the CREATOR reads them back in that same order.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentifierModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("phone")
    val phone: String?
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<IdentifierModel> =
            object : Parcelable.Creator<IdentifierModel> {
                // Only phone may come back null; the !! on the first two reads throws if a null
                // string was written there.
                override fun createFromParcel(parcel: Parcel) = IdentifierModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<IdentifierModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(identifier)
        dest.writeString(phone)
    }
}
