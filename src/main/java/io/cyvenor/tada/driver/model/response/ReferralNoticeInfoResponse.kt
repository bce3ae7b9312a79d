/*
 * Holds optional invitee and inviter amount info plus an enabled flag, and copies them to an
 * Android Parcel and back. Each optional amount is preceded by a 1 or 0 presence marker, and the
 * flag comes last.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcel
import android.os.Parcelable

data class ReferralNoticeInfoResponse(
        @SerializedKey("invitee") val invitee: ReferralAmountInfoModel?,
        @SerializedKey("inviter") val inviter: ReferralAmountInfoModel?,
        @SerializedKey("enabled") val enabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null entry writes only 0, which keeps the reader aligned: the reader checks this
        // marker before it reads any ReferralAmountInfoModel data.
        if (invitee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            invitee.writeToParcel(parcel, flags)
        }
        if (inviter == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inviter.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (enabled) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReferralNoticeInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralNoticeInfoResponse {
            // Arguments are evaluated left to right, so the invitee marker and its data are
            // consumed before the inviter's. This mirrors the order in writeToParcel.
            return ReferralNoticeInfoResponse(
                    if (parcel.readInt() == 0)
                        null
                    else
                        ReferralAmountInfoModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0)
                        null
                    else
                        ReferralAmountInfoModel.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReferralNoticeInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralNoticeInfoResponse> = Creator()
    }

}
