/*
 * Wraps one autoDispatch flag under its Gson key and sends it through a Parcel as an int.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class AutoDispatchParam(
    @SerializedName("autoDispatch")
    val autoDispatch: Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AutoDispatchParam> {
        override fun createFromParcel(parcel: Parcel): AutoDispatchParam {
            return AutoDispatchParam(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AutoDispatchParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel is written here through writeInt, so the boolean is stored as 1 for true and 0
        // for false.
        dest.writeInt(
            if (autoDispatch) {
                1
            }
            else {
                0
            }
        )
    }
}
