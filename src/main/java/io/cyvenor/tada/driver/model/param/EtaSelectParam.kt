/*
 * Holds a required string sent under the JSON key "value" and makes it Parcelable as a single
 * string.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class EtaSelectParam (
    @SerializedName("value") val value: String
): Parcelable{
    companion object CREATOR : Parcelable.Creator<EtaSelectParam> {
        override fun createFromParcel(parcel: Parcel): EtaSelectParam {
            // The !! throws a NullPointerException if the parcel holds null here. writeToParcel
            // cannot write null because value is non-null.
            return EtaSelectParam(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<EtaSelectParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let {
            dest.writeString(value)
        }
    }
}
