/*
 * Describes one news item (title, summary, thumbnail, priority, creation time and a flag) that is
 * parceled field by field. It exposes its creation instant as a Joda DateTime. createFromParcel
 * reads the same types in the same order that writeToParcel writes them.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class News(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("thumbnailImage")
    val thumbnailImage: String,
    @SerializedName("displayPriority")
    val displayPriority: Int,
    @SerializedName("createdAtMillis")
    val createdAtMillis: Long,
    @SerializedName("unchecked")
    val unchecked: Boolean,
) : Parcelable {

    /**
     * Builds a new DateTime from the epoch milliseconds on every access, in the default time zone,
     * instead of caching it.
     */
    val createdTime: DateTime
        get() {
            return DateTime(createdAtMillis)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(thumbnailImage)
        parcel.writeInt(displayPriority)
        parcel.writeLong(createdAtMillis)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero int as true.
        parcel.writeInt(if (unchecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            return News(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

}
