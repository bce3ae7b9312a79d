/*
 * Carries one pet service flag with a hand-written Parcelable: writeToParcel stores the flag as an
 * int, and Creator reads that int back, so both must keep the same encoding.
 */
package io.cyvenor.tada.driver.model.param

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TogglePetServiceAvailableParam(
    var petServiceAvailable: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TogglePetServiceAvailableParam> = Creator()
    }

    class Creator : Parcelable.Creator<TogglePetServiceAvailableParam> {
        override fun createFromParcel(source: Parcel): TogglePetServiceAvailableParam {
            return TogglePetServiceAvailableParam(
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TogglePetServiceAvailableParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (petServiceAvailable) {1} else {0})
    }
}
