/*
 * Holds one line of document text and whether it shows as a bullet, and passes both through a
 * Parcel as a string, then an int.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DocumentDescription(
        @SerializedKey("description")
        val description: String,

        @SerializedKey("bulleted")
        val bulleted: Boolean

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        // The flag goes in as 1 or 0; any non-zero int reads back as true.
        dest.writeInt((if (bulleted) 1 else 0))
    }

    class Creator : Parcelable.Creator<DocumentDescription> {
        override fun createFromParcel(parcel: Parcel): DocumentDescription {
            // The reads follow the write order, string then int; !! throws if the string reads
            // back as null.
            return DocumentDescription(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DocumentDescription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDescription> = Creator()
    }

}
