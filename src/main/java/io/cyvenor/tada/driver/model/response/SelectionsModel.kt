/*
 * Pairs an id and a title from JSON with a mutable isCheck flag that has no SerializedName. The
 * object is Parcelable, and all three values are written and read in a fixed order. Defaults (-1,
 * empty title, unchecked) apply when constructed without arguments.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectionsModel constructor(
        @SerializedName("id")
        val id: Int = -1,

        @SerializedName("title")
        val title: String = "",

        var isCheck: Boolean = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // isCheck is a var, so the value written is whatever it holds at parcel time, encoded as 1
        // or 0.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectionsModel> {
        override fun createFromParcel(parcel: Parcel): SelectionsModel {
            // The reads follow write order: id, title, then a flag where any nonzero int means
            // checked. The !! throws if the title comes back null.
            return SelectionsModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SelectionsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionsModel> = Creator()
    }


}
