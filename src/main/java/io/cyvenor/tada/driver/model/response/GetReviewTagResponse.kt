/*
 * Holds review tags and two optional score thresholds, and picks which tags to offer for a given
 * review score. Each nullable threshold is parceled as a presence int, 0 for absent and 1 for
 * present, with the double written only when present. createFromParcel therefore has to read the
 * flag before deciding whether a double follows. After both thresholds come the tag count and the
 * tags.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetReviewTagResponse(
    @SerializedName("showNegativeLte")   val showNegativeLte: Double?,
    @SerializedName("showPositiveGte")   val showPositiveGte: Double?,
    @SerializedName("tags")              val tags: List<ReviewTag>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An absent threshold writes only the 0; for example, 2.5 writes 1 and then 2.5.
        when (showNegativeLte) {
            null ->
                dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                dest.writeDouble(showNegativeLte)
            }
        }

        when (showPositiveGte) {
            null ->
                dest.writeInt(0)

            else -> {
                dest.writeInt(1)
                dest.writeDouble(showPositiveGte)
            }
        }

        // The tag count goes after both thresholds, so the reader finds it only after handling
        // both presence flags.
        dest.writeInt(this.tags.size)
        tags.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    /**
     * Both bounds are inclusive and the negative check runs first. With thresholds 3.0 and 4.0, a
     * score of 2.0 gives the negative tags, 4.5 gives the positive tags, and 3.5 gives an empty
     * list. If the thresholds overlap, a score meeting both gets the negative tags. A null
     * threshold never matches.
     */
    fun getProperReviewTags(reviewScore: Double): List<ReviewTag> {
        when {
            showNegativeLte != null && reviewScore <= showNegativeLte ->
                return this.tags.filter { tag ->
                    tag.negative
                }

            showPositiveGte != null && reviewScore >= showPositiveGte ->
                return this.tags.filter { tag ->
                    tag.positive
                }

            else ->
                return emptyList()
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GetReviewTagResponse> {
            override fun createFromParcel(parcel: Parcel) =
                GetReviewTagResponse(
                    showNegativeLte = when (parcel.readInt()) {
                        // Only 0 means absent; any other flag value means a double follows.
                        0    -> null
                        else -> parcel.readDouble()
                    },

                    showPositiveGte = when (parcel.readInt()) {
                        0    -> null
                        else -> parcel.readDouble()
                    },

                    tags = parcel.readInt().let { size ->
                        ArrayList<ReviewTag>(size).apply {
                            // The tag count read after the thresholds sets how many ReviewTag
                            // records are read.
                            for (i in 0 until size) {
                                this.add(ReviewTag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<GetReviewTagResponse>(size)
        }
    }
}
