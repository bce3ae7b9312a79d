/*
 * Holds one page of news items with its paging flags, parsed from JSON and made Parcelable.
 * Writing stores the item count, then each News, then the empty, first and last flags as ints.
 * createFromParcel reads them back in the same order and treats any nonzero int as true. hasNext
 * tells a caller whether another page follows.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetNewsResponse(
    @SerializedName("content")   val content: List<News>,
    @SerializedName("empty")     val empty: Boolean,
    @SerializedName("first")     val first: Boolean,
    @SerializedName("last")      val last: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.content.size)
        content.forEach {
            it.writeToParcel(dest, flags)
        }
        // Each flag takes one int, 1 for true and 0 for false, matching the != 0 checks when read
        // back.
        dest.writeInt(if (empty) 1 else 0)
        dest.writeInt(if (first) 1 else 0)
        dest.writeInt(if (last) 1 else 0)
    }

    /**
     * This is just the negation of last: a page with last false gives hasNext true.
     */
    val hasNext: Boolean
        get() = !last

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GetNewsResponse> {
            override fun createFromParcel(parcel: Parcel) =
                GetNewsResponse(
                    content = parcel.readInt().let { size ->
                        ArrayList<News>(size).apply {
                            for (i in 0 until size) {
                                // The item count read first decides how many News records are
                                // pulled before the three flag ints.
                                this.add(News.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    empty   = parcel.readInt() != 0,
                    first   = parcel.readInt() != 0,
                    last    = parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<GetNewsResponse>(size)
        }
    }
}
