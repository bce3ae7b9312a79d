/*
 * Carries five boolean flags from a JSON reply, matched by Gson through the SerializedName keys,
 * including the snake_case from_facebook key. It moves through a Parcel as a Parcelable, with each
 * flag written as one int.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SimpleResponse(
    @SerializedName("ok")
    val ok: Boolean = true,
    @SerializedName("available")
    val available: Boolean = false,
    @SerializedName("exists")
    val exists: Boolean = false,
    @SerializedName("matched")
    val matched: Boolean = false,
    @SerializedName("from_facebook")
    val from_facebook: Boolean = false
): Parcelable {
    /**
     * Reads the five ints in declaration order, and any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Writes 1 for true and 0 for false. The order must match the Parcel constructor, or values
     * land in the wrong fields, for example exists read as available.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ok) 1 else 0)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (exists) 1 else 0)
        dest.writeInt(if (matched) 1 else 0)
        dest.writeInt(if (from_facebook) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleResponse> {
        override fun createFromParcel(parcel: Parcel): SimpleResponse {
            return SimpleResponse(parcel)
        }

        override fun newArray(size: Int): Array<SimpleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
