/*
 * Holds a rate value, three ratios and a list of Quality entries parsed from JSON, and carries
 * them through an Android Parcel. writeToParcel writes each nullable ratio as an int presence
 * marker, followed by the float only when it is present. It then writes a count and each Quality
 * payload. CREATOR reads the same sequence back in the same order, so adding or reordering a field
 * needs matching edits on both sides.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RateResponse(
    @field:SerializedName("rate")
    val rate: Float? = null,
    @field:SerializedName("cancelRatio")
    val cancelRatio: Float? = null,
    @field:SerializedName("legitCancelRatio")
    val legitCancelRatio: Float? = null,
    @field:SerializedName("acceptanceRatio")
    val acceptanceRatio: Float? = null,
    @field:SerializedName("qualities")
    val qualities: List<Quality> = listOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateResponse> = object : Parcelable.Creator<RateResponse> {
            // The four reads must stay in the order rate, cancelRatio, legitCancelRatio,
            // acceptanceRatio. A 0 marker yields null without consuming a float.
            override fun createFromParcel(parcel: Parcel): RateResponse = RateResponse(
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                if(parcel.readInt() == 0) null else parcel.readFloat(),
                mutableListOf<Quality>().apply {
                    val N = parcel.readInt()
                    for (i in 0 until N) {
                        this.add(Quality.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<RateResponse?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For a rate of 4.5 the stream gets 1 then 4.5, and for null it gets only 0. This is why
        // the reader checks the marker before reading a float.
        if (rate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(rate)
        }
        if (cancelRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(cancelRatio)
        }
        if (legitCancelRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(legitCancelRatio)
        }
        if (acceptanceRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(acceptanceRatio)
        }

        // The count comes before the entries so the reader knows how many Quality payloads to
        // read.
        dest.writeInt(qualities.size)
        for (i in qualities.indices) {
            qualities[i].writeToParcel(dest, flags)
        }
    }
}
