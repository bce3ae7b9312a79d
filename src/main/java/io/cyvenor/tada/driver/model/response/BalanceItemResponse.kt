/*
 * Holds one page of balance items decoded from the JSON keys named in the annotations, along with
 * a point value and paging details, and lets the page travel in an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any added or
 * reordered field must change in both. Booleans travel as the ints 1 or 0, and the item list as a
 * count followed by each item. The optional sort travels as a presence marker followed by its
 * data.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.BalanceItem
import kotlinx.parcelize.parcelableCreator

data class BalanceItemResponse(
    @SerializedName("content")
    val content: List<BalanceItem>,
    @SerializedName("point")
    val point: Double,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("last")
    val last: Boolean,
    @SerializedName("totalElements")
    val totalElements: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("number")
    val number: Int,
    @SerializedName("numberOfElements")
    val numberOfElements: Int,
    @SerializedName("sort")
    val sort: PageSort? = null,
    @SerializedName("first")
    val first: Boolean,
    @SerializedName("empty")
    val empty: Boolean
) : Parcelable {
    /**
     * Reads the count first, then builds that many items from the bytes that follow; a count of 3
     * consumes three BalanceItem records before the point is read.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { BalanceItem.CREATOR.createFromParcel(parcel) },
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<PageSort>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(content.size)
            for (item in content) {
                // Each item writes itself inline with no per-item marker, so a null item is not
                // supported here.
                item.writeToParcel(this, flags)
            }
            writeDouble(point)
            writeInt(totalPages)
            writeInt(if (last) 1 else 0)
            writeInt(totalElements)
            writeInt(size)
            writeInt(number)
            writeInt(numberOfElements)
            // Presence marker precedes the optional sort
            if (sort == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sort.writeToParcel(this, flags)
            }
            writeInt(if (first) 1 else 0)
            writeInt(if (empty) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object under the name CREATOR when unparceling, and newArray returns
     * an array of empty slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<BalanceItemResponse> {
        override fun createFromParcel(parcel: Parcel): BalanceItemResponse {
            return BalanceItemResponse(parcel)
        }

        override fun newArray(size: Int): Array<BalanceItemResponse?> {
            return arrayOfNulls(size)
        }
    }


}
