/*
 * Holds a referral reward, filled from serialized keys, and lets Android move it between
 * components through a Parcel. writeToParcel writes the fields in a fixed order, putting a 0/1
 * presence flag before each nullable number. Creator reads them back in exactly that order, and
 * the companion CREATOR exposes Creator to the platform.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class InviterReferralRewardResponse(
	@SerializedKey("amount")
	val amount: Double? = null,
	@SerializedKey("currency")
	val currency: String? = null,
	@SerializedKey("transactionApprovalMode")
	val transactionApprovalMode: Int? = null,
	@SerializedKey("delayApproveSec")
	val delayApproveSec: Int? = null,
	@SerializedKey("withinDays")
	val withinDays: Int? = null,
	@SerializedKey("immediateReward")
	val immediateReward: Boolean = false,
	@SerializedKey("rewardType")
	val rewardType: String? = null
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			// A lone 0 stands for null and a 1 is followed by the value. For example, a null
			// amount writes just 0, and the reader then skips readDouble, so both sides must keep
			// the same field order.
			if (amount == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeDouble(amount)
			}
			// writeString carries null itself, so currency and rewardType need no presence flag.
			writeString(currency)
			if (transactionApprovalMode == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(transactionApprovalMode)
			}
			if (delayApproveSec == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(delayApproveSec)
			}
			if (withinDays == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(withinDays)
			}
			// The boolean travels as an int, and the reader treats any nonzero value as true.
			writeInt(if (immediateReward) 1 else 0)
			writeString(rewardType)
		}
	}

	class Creator : Parcelable.Creator<InviterReferralRewardResponse> {
		override fun createFromParcel(parcel: Parcel): InviterReferralRewardResponse {
			return InviterReferralRewardResponse(
				amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
				currency = parcel.readString(),
				transactionApprovalMode = if (parcel.readInt() == 0) null else parcel.readInt(),
				delayApproveSec = if (parcel.readInt() == 0) null else parcel.readInt(),
				withinDays = if (parcel.readInt() == 0) null else parcel.readInt(),
				immediateReward = parcel.readInt() != 0,
				rewardType = parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<InviterReferralRewardResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InviterReferralRewardResponse> = Creator()
	}
}
