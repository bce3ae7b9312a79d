/*
 * Carries the language and region for a review tag request, and writes them to a Parcel and reads
 * them back by hand.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable

data class GetReviewTagsParam(
    val lang: String,
    val regionId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(this@GetReviewTagsParam.lang)
            writeInt(this@GetReviewTagsParam.regionId)
        }
    }

    companion object CREATOR : Parcelable.Creator<GetReviewTagsParam> {
        /**
         * Reads the fields in the order writeToParcel writes them, lang then regionId; a null
         * string fails the non-null assertion.
         */
        override fun createFromParcel(source: Parcel): GetReviewTagsParam {
            return source.run {
                return@run GetReviewTagsParam(
                    this.readString()!!,
                    this.readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<GetReviewTagsParam?> {
            return arrayOfNulls(size)
        }
    }
}
