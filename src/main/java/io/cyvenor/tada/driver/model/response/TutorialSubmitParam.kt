/*
 * Wraps an optional list of SolutionsModel answers for a tutorial submission, which Gson maps to
 * the solutions key, and makes it parcelable. Writing emits a presence flag, then the count, then
 * each item's own parcel data inline, and the Creator reads that sequence back in order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TutorialSubmitParam(
    @SerializedName("solutions")
    val solutions: List<SolutionsModel>? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialSubmitParam> = Creator()
    }

    class Creator : Parcelable.Creator<TutorialSubmitParam> {

        override fun createFromParcel(parcel: Parcel): TutorialSubmitParam {
            // A leading flag tells whether the list is present, followed by its size and items
            val solutions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Pre-sizing to the written count avoids regrowth. An empty list, written as flag
                // 1 and size 0, reads back as an empty list, not null.
                ArrayList<SolutionsModel>(size).apply {
                    repeat(size) {
                        // Items carry no class header, so each one is rebuilt through
                        // SolutionsModel's creator, which consumes exactly what that item's
                        // writeToParcel wrote.
                        add(parcelableCreator<SolutionsModel>().createFromParcel(parcel))
                    }
                }
            }
            return TutorialSubmitParam(solutions)
        }

        override fun newArray(size: Int): Array<TutorialSubmitParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (solutions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(solutions.size)
            solutions.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
