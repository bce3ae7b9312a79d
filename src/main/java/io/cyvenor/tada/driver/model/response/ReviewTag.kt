/*
 * Holds a review tag from JSON that Android can parcel, writing id, description and both flags in
 * the order the creator reads them back.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ReviewTag(
    @SerializedName("id") val id: Int,
    @SerializedName("description") val description: String,
    @SerializedName("negative") val negative: Boolean,
    @SerializedName("positive") val positive: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        // Booleans travel as ints, 1 for true and 0 for false, and the creator treats any nonzero
        // value as true.
        dest.writeInt(if (negative) 1 else 0)
        dest.writeInt(if (positive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReviewTag> {
        override fun createFromParcel(parcel: Parcel) = ReviewTag(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ReviewTag>(size)
    }
}
