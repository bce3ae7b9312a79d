/*
 * Wraps a single text field named content so that it can pass through an Android Parcel as one
 * string.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class GetIrasDescriptionResponse(
    @field:SerializedKey("content") val content: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetIrasDescriptionResponse> = object : Parcelable.Creator<GetIrasDescriptionResponse> {
            // content is non-null, so the value from readString is asserted with !!. A null read
            // here throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = GetIrasDescriptionResponse(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<GetIrasDescriptionResponse?>(size)
        }
    }
}
