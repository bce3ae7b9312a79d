/*
 * Carries a tutorial skip record (tutorial id, driver id, skip count and two time strings) that
 * Gson parses under the listed JSON keys, and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the five fields in declaration order, and the Creator reads
 * them back in that same order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TutorialSkipResponse(
    @SerializedName("tutorialId")
    val tutorialId: Int,
    @SerializedName("driverId")
    val driverId: String,
    @SerializedName("skippedCount")
    val skippedCount: Int,
    @SerializedName("lastSkipped")
    val lastSkipped: String,
    @SerializedName("createdAt")
    val createdAt: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialSkipResponse> = Creator()
    }

    class Creator : Parcelable.Creator<TutorialSkipResponse> {

        override fun createFromParcel(parcel: Parcel): TutorialSkipResponse {
            // Reads must mirror writeToParcel exactly: int, string, int, string, string. Any null
            // string fails the non-null assertion.
            return TutorialSkipResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TutorialSkipResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tutorialId)
        dest.writeString(driverId)
        dest.writeInt(skippedCount)
        dest.writeString(lastSkipped)
        dest.writeString(createdAt)
    }
}
