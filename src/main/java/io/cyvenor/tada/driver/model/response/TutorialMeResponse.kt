/*
 * Carries the IDs of tutorials not yet submitted and parcels them by hand, writing a presence flag
 * before the list so that a null list comes back as null and not as an empty list.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TutorialMeResponse(
    @SerializedName("unsubmittedTutorialIds")
    val unsubmittedTutorialIds: List<Int>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The layout is flag, size, then each ID. A null list writes 0 alone, [4, 7] writes 1, 2,
        // 4, 7, and an empty list writes 1, 0.
        if (unsubmittedTutorialIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(unsubmittedTutorialIds.size)
            unsubmittedTutorialIds.forEach { writeInt(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorialMeResponse> {
            override fun createFromParcel(parcel: Parcel): TutorialMeResponse =
                with(parcel) {
                    TutorialMeResponse(
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            val list = ArrayList<Int>(size)
                            repeat(size) {
                                list.add(readInt())
                            }
                            list
                        }
                    )
                }

            override fun newArray(size: Int): Array<TutorialMeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
