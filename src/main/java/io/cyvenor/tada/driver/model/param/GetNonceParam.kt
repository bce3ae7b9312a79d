/*
 * Holds an identifier whose Kotlin name is uuid but is serialized under the JSON key "fbid". It is
 * Parcelable as a single string.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class GetNonceParam(
    @SerializedName("fbid") val uuid: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetNonceParam> {
        override fun createFromParcel(parcel: Parcel): GetNonceParam {
            // The !! throws if the parcel holds null. writeToParcel always writes a non-null uuid.
            return GetNonceParam(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetNonceParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@GetNonceParam.uuid)
        }
    }
}
