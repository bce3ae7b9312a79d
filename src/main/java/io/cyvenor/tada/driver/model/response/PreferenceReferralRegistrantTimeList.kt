/*
 * Parcels a list of PreferenceReferralRegistrantTime entries as an int count followed by each
 * entry's fields inline, and reads them back by calling the element CREATOR that many times.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class PreferenceReferralRegistrantTimeList(val list: List<PreferenceReferralRegistrantTime>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The count must come first because the entries carry no separators; with 2 entries
            // the parcel holds 2, id, timestamp, id, timestamp.
            list.size.let {
                writeInt(it)
                list.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceReferralRegistrantTimeList> = object : Parcelable.Creator<PreferenceReferralRegistrantTimeList> {
            override fun createFromParcel(parcel: Parcel): PreferenceReferralRegistrantTimeList {
                return parcel.run {
                    readInt().let {
                        // A count of 0 skips the loop and yields an empty list.
                        val l = ArrayList<PreferenceReferralRegistrantTime>(it)
                        for(i in 0 until it) {
                            l.add(PreferenceReferralRegistrantTime.CREATOR.createFromParcel(parcel))
                        }
                        PreferenceReferralRegistrantTimeList(l)
                    }
                }
            }

            override fun newArray(size: Int): Array<PreferenceReferralRegistrantTimeList?> {
                return arrayOfNulls(size)
            }

        }
    }
}
