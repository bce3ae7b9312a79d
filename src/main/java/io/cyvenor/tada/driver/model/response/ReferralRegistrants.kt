/*
 * Holds a referral registrant's name, reward flag and id, filled from the JSON keys name,
 * reward_given and id, and lets the object pass between Android components through a Parcel.
 * writeToParcel and Creator.createFromParcel must use the same field order: string, int flag,
 * string.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

data class ReferralRegistrants(
    @SerializedKey("name")
    val name: String,
    @SerializedKey("reward_given")
    val rewardGiven: Boolean,
    @SerializedKey("id")
    val id: String
):Parcelable{
    /**
     * This is declared in the body rather than the constructor, so equals, hashCode, copy and the
     * parcel all leave it out, and an instance rebuilt from a parcel starts at true again.
     */
    var enableNotifyButton:Boolean = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralRegistrants> = Creator()
    }

    class Creator : Parcelable.Creator<ReferralRegistrants> {
        override fun createFromParcel(parcel: Parcel): ReferralRegistrants {
            // The !! on each readString makes unparcelling throw if a null string was written. The
            // middle int turns any nonzero value into true, matching the 1 or 0 that writeToParcel
            // stores.
            return ReferralRegistrants(
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReferralRegistrants?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (rewardGiven) 1 else 0)
        dest.writeString(id)
    }
}
