/*
 * Holds a tutorial grading result: whether the driver passed and, optionally, which question ids
 * were wrong. The parcel layout is a pass-flag int, a list-presence flag, then the count and each
 * id. For example, isPassed true with ids [3, 7] writes 1, 1, 2, 3, 7, while isPassed true with a
 * null list writes 1, 0.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TutorialSubmitResponse(
    @SerializedName("isPassed")
    val isPassed: Boolean = false,
    @SerializedName("incorrectQuestionIds")
    val incorrectQuestionIds: List<Int>? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialSubmitResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TutorialSubmitResponse> {

        override fun createFromParcel(parcel: Parcel): TutorialSubmitResponse {
            // Any nonzero int reads as true, which matches the 1/0 that writeToParcel writes.
            val isPassed = parcel.readInt() != 0
            // A leading flag tells whether the list is present, followed by its size and items
            val incorrectQuestionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        // Each id is read as a plain int, in the same order writeToParcel emitted
                        // them.
                        add(parcel.readInt())
                    }
                }
            }
            return TutorialSubmitResponse(isPassed, incorrectQuestionIds)
        }

        override fun newArray(size: Int): Array<TutorialSubmitResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPassed) 1 else 0)
        if (incorrectQuestionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(incorrectQuestionIds.size)
            incorrectQuestionIds.forEach {
                dest.writeInt(it)
            }
        }
    }
}
