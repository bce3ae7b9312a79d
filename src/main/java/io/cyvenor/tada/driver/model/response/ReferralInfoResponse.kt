/*
 * Carries the referral program settings (the enabled flag, invitee and inviter types, region,
 * reward rule texts, two reward objects and terms) and copies them to and from an Android Parcel.
 * Nullable strings are written directly. Each nullable reward object is preceded by a 1 or 0
 * marker, which tells the reader whether that reward's fields follow. writeToParcel and
 * Creator.createFromParcel must keep exactly the same field order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field except enabled and inviteeType defaults to null, so callers may pass only those two.
 */
data class ReferralInfoResponse(
        @SerializedKey("enabled") val enabled: Boolean,
        @SerializedKey("inviteeType") val inviteeType: String,
        @SerializedKey("inviterType") val inviterType: String? = null,
        @SerializedKey("region") val region: String? = null,
        @SerializedKey("referralRewardRuleInviteeDescription") val referralRewardRuleInviteeDescription: String? = null,
        @SerializedKey("referralRewardRuleInviterDescription") val referralRewardRuleInviterDescription: String? = null,
        @SerializedKey("inviterReferralReward") val inviterReferralReward: InviterReferralRewardResponse? = null,
        @SerializedKey("inviteeReferralReward") val inviteeReferralReward: InviteeReferralRewardResponse? = null,
        @SerializedKey("referralRewardRuleTnC") val referralRewardRuleTnC: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (enabled) 1 else 0)
            writeString(inviteeType)
            writeString(inviterType)
            writeString(region)
            writeString(referralRewardRuleInviteeDescription)
            writeString(referralRewardRuleInviterDescription)

            // Marker 0 means the reward is absent, and nothing more is written for it. Marker 1
            // means the inviter reward's own fields follow, in the layout its writeToParcel
            // produces.
            if (inviterReferralReward == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviterReferralReward.writeToParcel(parcel, flags)
            }
            if (inviteeReferralReward == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviteeReferralReward.writeToParcel(parcel, flags)
            }
            // The terms text comes after both reward blocks, so the reader must consume all reward
            // data before it reads this string.
            writeString(referralRewardRuleTnC)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReferralInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralInfoResponse {
            return ReferralInfoResponse(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        // A 0 marker yields null and reads nothing further. Any other value, such
                        // as 1, reads a full inviter reward from the following data.
                        if (it == 0) {
                            null
                        } else {
                            InviterReferralRewardResponse.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            InviteeReferralRewardResponse.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralInfoResponse> = Creator()
    }

}
