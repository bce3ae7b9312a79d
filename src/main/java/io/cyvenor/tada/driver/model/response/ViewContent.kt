/*
 * Describes a piece of displayable content by an optional type string and optional content, and
 * parcels them as two strings in that order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ViewContent(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("content")
    val content: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewContent> = Creator()
    }

    class Creator : Parcelable.Creator<ViewContent> {
        override fun createFromParcel(parcel: Parcel): ViewContent {
            // readString returns null where a null was written, so absent fields round-trip as
            // null without any assertion.
            return ViewContent(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ViewContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
    }
}
