/*
 * Carries whether the user opted in, parceled as a single int.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class OptInIrasResponse(
    @SerializedName("optedIn")
    val optedIn: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and createFromParcel reads any non-zero int back as
        // true.
        parcel.writeInt(if (optedIn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptInIrasResponse> {
        override fun createFromParcel(parcel: Parcel): OptInIrasResponse {
            return OptInIrasResponse(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OptInIrasResponse?> {
            return arrayOfNulls(size)
        }
    }
}
