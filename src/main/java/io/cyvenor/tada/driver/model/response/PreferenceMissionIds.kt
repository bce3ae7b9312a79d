/*
 * Wraps a list of mission id strings so the whole list can be parcelled as one object, written and
 * read back as a single string list.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class PreferenceMissionIds(val list: List<String>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeStringList(list)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceMissionIds> = object : Parcelable.Creator<PreferenceMissionIds> {
            override fun createFromParcel(parcel: Parcel): PreferenceMissionIds {
                // createStringArrayList reads the format that writeStringList produced, so both
                // sides must keep using this pair.
                return PreferenceMissionIds(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<PreferenceMissionIds?> {
                return arrayOfNulls(size)
            }

        }
    }
}
