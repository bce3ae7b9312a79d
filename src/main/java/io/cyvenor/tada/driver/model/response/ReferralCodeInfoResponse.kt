/*
 * Holds one page of referral-code data (paging flags, counts, the referral code and its
 * registrants) and copies it into an Android Parcel and back. A Parcel stores no field names, so
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

data class ReferralCodeInfoResponse(
        @SerializedKey("first") val first: Boolean,
        @SerializedKey("last") val last: Boolean,
        @SerializedKey("number") val number: Int,
        @SerializedKey("numberOfElements") val numberOfElements: Int,
        @SerializedKey("rewardedCount") val rewardedCount: Int,
        @SerializedKey("totalCount") val totalCount: Int,
        @SerializedKey("referral_code") val referralCode: String,
        @SerializedKey("registrants") val registrants : List<ReferralRegistrants>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (first) 1 else 0)
            writeInt(if (last) 1 else 0)
            writeInt(number)
            writeInt(numberOfElements)
            writeInt(rewardedCount)
            writeInt(totalCount)
            writeString(referralCode)
            // The list size goes first so the reader knows how many registrant records follow. An
            // empty list writes just 0 and reads back as an empty ArrayList.
            writeInt(registrants.size)
            registrants.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is true on every page except the one flagged as last.
     */
    val hasNext: Boolean get() = !last

    class Creator : Parcelable.Creator<ReferralCodeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralCodeInfoResponse {
            return ReferralCodeInfoResponse(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<ReferralRegistrants>(size).apply {
                            for (i in 0 until size) add(ReferralRegistrants.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<ReferralCodeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralCodeInfoResponse> = Creator()
    }

}
