/*
 * Holds one news item's detail, parsed from JSON through the Gson field names, and passes it
 * between Android components as a Parcelable. writeToParcel writes the id, the title, the creation
 * millis, then a count followed by each NewsContent. CREATOR.createFromParcel must read them back
 * in exactly that order. createdTime turns the stored millisecond timestamp into a Joda DateTime.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class GetNewsDetailResponse(
    @SerializedName("id")                val id: String,
    @SerializedName("title")             val title: String,
    @SerializedName("createdAtMillis")   val createdAtMillis: Long,
    @SerializedName("contents")          val contents: List<NewsContent>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeLong(createdAtMillis)

        // The count goes first so the reader knows how many NewsContent records follow: two
        // contents give the int 2, then two serialized entries.
        dest.writeInt(this.contents.size)
        contents.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * A new DateTime is built on every access, reading the long as epoch milliseconds in Joda's
     * default zone.
     */
    val createdTime: DateTime
        get() = DateTime(this.createdAtMillis)

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GetNewsDetailResponse> {
            // The non-null assertions throw if the parcel holds null where the id or title is
            // expected.
            override fun createFromParcel(parcel: Parcel) =
                GetNewsDetailResponse(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    createdAtMillis = parcel.readLong(),
                    contents = parcel.readInt().let { size ->
                        ArrayList<NewsContent>(size).apply {
                            // Exactly size entries are read, so a count of 0 gives an empty list.
                            for (i in 0 until size) {
                                this.add(NewsContent.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<GetNewsDetailResponse>(size)
        }
    }
}
