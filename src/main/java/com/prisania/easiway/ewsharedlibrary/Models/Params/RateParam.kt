/*
 * Carries a rating entry across Android Parcels: writeToParcel writes each field in a fixed order
 * and CREATOR reads them back in exactly that order, so both sides must change together.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

class RateParam constructor(
        val rental_number: Long? = null,
        val rate: Float? = null,
        val comment: String? = null,
        val tags: ArrayList<Int>? = null,
        val skip: Boolean = false) : Parcelable {
    override fun describeContents()=0
    /**
     * Each nullable number goes as a presence flag, 1 or 0, then the value only when present; rate
     * 4.5 writes 1 then 4.5, while null writes just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (rental_number == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(rental_number)
        }
        if (rate == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(rate)
        }
        out.writeString(comment)
        if (tags == null) out.writeInt(0) else {
            out.writeInt(1)
            // Tags go as flag, count, then each id, so [3, 7] writes 1, 2, 3, 7.
            out.writeInt(tags.size)
            tags.forEach { out.writeInt(it) }

        }
        out.writeInt(if (skip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateParam> = object : Parcelable.Creator<RateParam> {
            override fun createFromParcel(parcel: Parcel): RateParam {
                val rental_number = if (parcel.readInt() == 0) null else parcel.readLong()
                val rate = if (parcel.readInt() == 0) null else parcel.readFloat()
                val comment = parcel.readString()
                val tags = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                    // A count of 0 gives an empty range, so the result is an empty, non-null list.
                    for (i in (1..parcel.readInt())) {
                        add(parcel.readInt())
                    }
                }
                val skip = parcel.readInt() != 0
                return RateParam(rental_number, rate, comment, tags, skip)
            }

            override fun newArray(size: Int): Array<RateParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
