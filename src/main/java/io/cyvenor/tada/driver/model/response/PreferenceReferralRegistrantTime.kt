/*
 * Pairs a string id with a Long timestamp and parcels them as id then timestamp; the list type in
 * this package parcels its elements through these same methods.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * timestamp is a var and takes part in the data class equals and hashCode, so changing it changes
 * equality with earlier copies.
 */
data class PreferenceReferralRegistrantTime(val id: String, var timestamp: Long): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeLong(timestamp)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceReferralRegistrantTime> = object : Parcelable.Creator<PreferenceReferralRegistrantTime> {
            override fun createFromParcel(parcel: Parcel): PreferenceReferralRegistrantTime {
                return parcel.run {
                    PreferenceReferralRegistrantTime(readString(), readLong())
                }
            }

            override fun newArray(size: Int): Array<PreferenceReferralRegistrantTime?> {
                return arrayOfNulls(size)
            }

        }
    }
}
