/*
 * Holds one review (tags, id, rating, comment and reviewer name), which Gson fills from the JSON
 * keys given in the annotations, and lets Android pass it between components as a Parcelable. The
 * fields are written and read in one fixed order.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ReviewModel(
    @SerializedName("tags") val tags: String = "[]",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("rate") val rate: Double = 0.0,
    @SerializedName("comment") val comment: String = "",
    @SerializedName("reviewer_name") val reviewer_name: String = ""
): Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null string throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tags)
        parcel.writeInt(id)
        parcel.writeDouble(rate)
        parcel.writeString(comment)
        parcel.writeString(reviewer_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewModel> {
        override fun createFromParcel(parcel: Parcel): ReviewModel {
            return ReviewModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewModel?> {
            return arrayOfNulls(size)
        }
    }
}
