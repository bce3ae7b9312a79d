/*
 * Wraps image URLs so they can cross a Parcel; the list is written and read back as one string
 * list.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

import android.os.Parcel
import android.os.Parcelable

data class TutorialImageUrls(
    val list: List<String>
) : Parcelable {
    override fun describeContents()  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(list)
    }

    companion object {
        /**
         * Android looks up the creator through this static CREATOR field.
         */
        @JvmField val CREATOR: Parcelable.Creator<TutorialImageUrls> = TutorialImageUrlsCreator()
    }

    class TutorialImageUrlsCreator : Parcelable.Creator<TutorialImageUrls> {
        /**
         * Reads back the list that writeToParcel wrote.
         */
        override fun createFromParcel(source: Parcel) = TutorialImageUrls(
            source.createStringArrayList() as List<String>
        )
        override fun newArray(size: Int) = arrayOfNulls<TutorialImageUrls>(size)
    }
}
