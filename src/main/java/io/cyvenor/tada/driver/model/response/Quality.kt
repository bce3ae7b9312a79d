/*
 * Describes a feedback tag count read from JSON by Gson and parcelled as id, quantity and message
 * in that order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import app.models.FeedbackTag
import android.os.Parcel
import android.os.Parcelable

data class Quality(
        @SerializedName("id")
        val id: Int,
        @SerializedName("quantity")
        val quantity: Int,
        @SerializedName("message")
        val message: String
) : Parcelable {
    /**
     * Looked up on every access through FeedbackTag.fromId with the numeric id, so it is never
     * parcelled.
     */
    val reviewQuality: FeedbackTag? get() = FeedbackTag.fromId(id)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(quantity)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quality> {
            override fun createFromParcel(parcel: Parcel): Quality {
                // Each run block reads one field, and the three reads happen in argument order,
                // matching writeToParcel.
                return Quality(parcel.run {
                    readInt()
                }, parcel.run {
                    readInt()
                }, parcel.run {
                    readString()
                })
            }

            override fun newArray(size: Int): Array<Quality?> {
                return arrayOfNulls(size)
            }

        }
    }
}
