package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class ReviewModel(
    @c_2("tags") val tags: String = "[]",
    @c_2("id") val id: Int = 0,
    @c_2("rate") val rate: Double = 0.0,
    @c_2("comment") val comment: String = "",
    @c_2("reviewer_name") val reviewer_name: String = ""
): Parcelable {

    /**
     * Reads in the order writeToParcel writes: tags, id, rate, comment, reviewer_name. Reordering
     * either side shifts every later field. The !! never trips on data this class wrote.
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
