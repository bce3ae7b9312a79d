/*
 * Holds an optional device identifier sent under the JSON key "imei" and makes it Parcelable.
 * writeToParcel and createFromParcel read and write the same single string.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeregisterParam(
    @SerializedName("imei") val imei: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeregisterParam> {
        override fun createFromParcel(parcel: Parcel): DeregisterParam {
            return DeregisterParam(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeregisterParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@DeregisterParam.imei)
        }
    }
}
