/*
 * Holds a rating submission (an optional score, a comment, tag ids and a skip flag) for JSON and
 * for parceling. The parcel layout is a presence flag with the double, then the comment, the tag
 * count followed by each tag, and skip as 0 or 1.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RateParam(
        @SerializedName("rate") val rate: Double? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("tags") val tags: List<Int> = listOf(),
        @SerializedName("skip") val skip: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run{
            // Parcel has no nullable double, so a 0/1 marker comes first, and a null rate writes
            // only the 0.
            if (rate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(rate)
            }
            writeString(comment)
            // Writing the count first tells the reader how many ints follow; for example, tags [3,
            // 7] writes 2, 3, 7.
            writeInt(tags.size)
            tags.forEach { writeInt(it) }
            writeInt(if(skip) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RateParam> {
        override fun createFromParcel(parcel: Parcel): RateParam {
            // A double is read only when the marker is nonzero, which matches the branch taken
            // when writing.
            val rate = if (parcel.readInt() == 0) null else parcel.readDouble()
            val comment = parcel.readString()
            val size = parcel.readInt()
            val tags = ArrayList<Int>(size)
            for (i in 0 until size) {
                tags.add(parcel.readInt())
            }
            // skip is read last, and any nonzero int counts as true.
            return RateParam(rate, comment, tags, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RateParam?> {
            return arrayOfNulls(size)
        }
    }
}
