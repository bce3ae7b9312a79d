/*
 * Holds referral reward terms that Gson parses from JSON, and copies them into and out of a
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable number
 * goes out as a presence int (0 absent, 1 present) followed by its value. Strings and the
 * promotion code list are written directly, and the boolean is written as an int.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class InviteeReferralRewardResponse (
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("promotionCodes")
    val promotionCodes: List<String>? = null,
    @SerializedName("limitCount")
    val limitCount: Int? = null,
    @SerializedName("withinDays")
    val withinDays: Int? = null,
    @SerializedName("immediateReward")
    val immediateReward: Boolean = false,
    @SerializedName("rewardType")
    val rewardType: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InviteeReferralRewardResponse> {
        override fun createFromParcel(parcel: Parcel): InviteeReferralRewardResponse {
            // Each nullable number reads its presence int first, and a 0 yields null without
            // reading a value. For example, with amount = null and limitCount = 5, the stream 0,
            // currency, codes, 1, 5 is rebuilt correctly.
            return InviteeReferralRewardResponse(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteeReferralRewardResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currency)
        parcel.writeStringList(promotionCodes)
        if (limitCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limitCount)
        }
        if (withinDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(withinDays)
        }
        // The boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (immediateReward) 1 else 0)
        parcel.writeString(rewardType)
    }
}
