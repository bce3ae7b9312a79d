/*
 * Holds one flag, sent as "withPenaltyList" and false by default, and makes it Parcelable as a
 * single int.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DriverRequestParam(
    @SerializedName("withPenaltyList")
    val withPenaltyList: Boolean = false
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let {
            // The flag is written as 1 for true and 0 for false. createFromParcel treats any
            // nonzero int as true.
            dest.writeInt(if (withPenaltyList) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverRequestParam> {
        override fun createFromParcel(parcel: Parcel): DriverRequestParam {
            return DriverRequestParam(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DriverRequestParam?> {
            return arrayOfNulls(size)
        }
    }

}
