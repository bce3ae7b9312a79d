/*
 * Holds four nullable version strings from a JSON reply and carries them through a Parcel. The
 * strings are written and read in declaration order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class VersionResponse(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("required")
    val required: String? = null,

    @SerializedName("optional")
    val optional: String? = null,

    @SerializedName("latest")
    val latest: String? = null
): Parcelable {
    /**
     * readString gives back null where writeString wrote null, so absent versions stay null after
     * a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The order here must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(required)
        dest.writeString(optional)
        dest.writeString(latest)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionResponse> {
        override fun createFromParcel(parcel: Parcel): VersionResponse {
            return VersionResponse(parcel)
        }

        override fun newArray(size: Int): Array<VersionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
