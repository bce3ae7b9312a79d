/*
 * Describes a single banner decoded from JSON, with optional thumbnail and detail contents, and
 * moves it into and out of an Android Parcel. Every constructor parameter has a default, and
 * displayPriority defaults to -1 and can be reassigned after creation. Each content is preceded by
 * a presence int: 0 stands for null, while 1 is followed by that content's own data. The
 * constructor reads these in the same order they are written.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("displayPriority")
    var displayPriority: Int = -1,
    @SerializedName("thumbnailContent")
    val thumbnailContent: ViewContent? = null,
    @SerializedName("detailContent")
    val detailContent: ViewContent? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
) : Parcelable {
    /**
     * Reading a 0 marker leaves that content null and consumes nothing more for it, so the next
     * read lands on the following field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ViewContent.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ViewContent.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Written even when it holds the -1 default, so the reader always finds an int at this
        // position.
        parcel.writeInt(displayPriority)
        // Presence markers precede the optional contents
        if (thumbnailContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnailContent.writeToParcel(parcel, flags)
        }
        if (detailContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detailContent.writeToParcel(parcel, flags)
        }
        // Goes last, after both optional contents, matching the final readString in the
        // constructor.
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(parcel)
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }

}
