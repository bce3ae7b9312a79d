/*
 * Holds a driver's balance and cash-out snapshot, filled by Gson from the JSON keys in each
 * @SerializedName, and passes it between Android components as a Parcelable. Two properties are
 * worked out on each read: the cash-out amount left for today and the liability popup type.
 * writeToParcel and Creator.createFromParcel share one fixed field order, so any field added,
 * removed or reordered must change both together. A nullable number, Boolean, object or list is
 * written as an int flag, 0 for null and 1 for present, followed by the value. A nullable String
 * is written as is, since Parcel.writeString and readString carry null themselves.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.cyvenor.tada.driver.model.type.LiabilityPopupType
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor order is the order the Creator passes its read values in, so it must stay in
 * step with both parcel methods.
 */
data class BalanceMeModel (

    @SerializedName("ownerUuid")
    val ownerUuid: String, //사용자 uuid

    @SerializedName("localTotalBalance")
    val localTotalBalance: Double = 0.0, // 내가 보유 중 현지 가용금액(사용가능) + 내가 보유 중 현지 미확정금액(사용불가)

    @SerializedName("localNetTotalBalance")
    val localNetTotalBalance: Double = 0.0, // 내가 보유 중 현지 NET 금액

    @SerializedName("localAvailableBalance")
    val localAvailableBalance: Double = 0.0, // 내가 보유 중 현지 가용금액(사용가능)

    @SerializedName("localUnAvailBalance")
    val localUnAvailBalance: Double = 0.0, // 내가 보유 중 현지 미확정금액(사용불가)

    @SerializedName("localLiability")
    val localLiability: Double = 0.0, // 내가 보유 중 현지 마이너스 출금금액

    @SerializedName("globalTotalBalance")
    val globalTotalBalance: Double = 0.0, // 내가 보유 중 글로벌가용금액(사용가능) + 내가 보유 중 글로벌 미확정금액(사용불가)

    @SerializedName("globalAvailableBalance")
    val globalAvailableBalance: Double = 0.0, // 내가 보유 중 글로벌가용금액(사용가능)

    @SerializedName("globalUnAvailBalance")
    val globalUnAvailBalance: Double = 0.0, // 내가 보유 중 글로벌가미확정금액(사용불가)

    @SerializedName("globalLiability")
    val globalLiability: Double = 0.0, // 내가 보유 중 글로벌 마이너스 출금금액

    @SerializedName("dailyCashoutLimitAmount")
    val dailyCashoutLimitAmount: Double? = null, // 하루 출금가능 최대금액

    @SerializedName("todayCashoutAmount")
    val todayCashoutAmount: Double = 0.0, // 오늘 출금한 양

    @SerializedName("localCashoutAvailableAmount")
    val localCashoutAvailableAmount: Double = 0.0, // 현지화 출금가능금액

    @SerializedName("localCashOutLimits")
    val localCashOutLimits: Double = 0.0, // 1회 출금 가능한 금액의 범위

    @SerializedName("globalCashOutLimits")
    val globalCashOutLimits: Double = 0.0, // 1회 출금 가능한 금액의 범위

    @SerializedName("localCurrency")
    val localCurrency: String? = "", // 현지화폐단위

    @SerializedName("globalCurrency")
    val globalCurrency: String? = "", // 글로벌 화폐단위

    @SerializedName("dailyCashoutLimitCurrency")
    val dailyCashoutLimitCurrency: String? = null, // 하루 출금가능 최대금액 화폐단위

    @SerializedName("todayCashoutCurrency")
    val todayCashoutCurrency: String? = null, // 오늘 출금양의 화폐단위

    @SerializedName("localCashOutCurrency")
    val localCashOutCurrency: String? = null, // 현지 출금단위

    @SerializedName("cashOutPolicy")
    val cashOutPolicy: CashOutPolicy, // 출금 정책 관련 데이터

    @SerializedName("bankInfo")
    val bankInfo: BankInfoModel?,

    @SerializedName("localLiabilityBreakdown")
    val localLiabilityBreakdown: List<LiabilityModel>? = listOf(),

    @SerializedName("loanInfo")
    val loanInfo: LoanInfoDto?,

    @SerializedName("liabilityPopupType")
    private val _liabilityPopupType: String?,

    @SerializedName("hasCashlessRideOnlyPenalty")
    val hasCashlessRideOnlyPenalty: Boolean,

    @SerializedName("cashOutAvailable")
    val cashOutAvailable: Boolean,

    @SerializedName("cashOutUnavailableReason")
    val cashOutUnavailableReason: String?,

    @SerializedName("todayCashoutCount")
    val todayCashoutCount: Int?,

    @SerializedName("dailyCashoutLimitCount")
    val dailyCashoutLimitCount: Int?,

    @SerializedName("balanceTooLowConfigAmount")
    val balanceTooLowConfigAmount: Int?,

    @SerializedName("localTotalReservesBalance")
    val localTotalReservesBalance: Double = 0.0,

    @SerializedName("shbActive")
    val shbActive: Boolean?

) : Parcelable {

    // Remaining allowance for today: with a limit of 500.0 and 120.0 already cashed out this gives
    // 380.0. A null limit gives Double.MAX_VALUE, so any comparison against it passes. The result
    // is not clamped and goes below zero once today's amount is over the limit.
    val todayRemainCashOutAmount: Double
        get() = dailyCashoutLimitAmount?.minus(todayCashoutAmount) ?: Double.MAX_VALUE

    // Converted from the raw server string on every read, so only that string has to be parcelled.
    val liabilityPopupType:LiabilityPopupType
        get () = LiabilityPopupType.fromName(_liabilityPopupType)

    // Rebuilds the model by reading values in the same sequence writeToParcel writes them.
    class Creator : Parcelable.Creator<BalanceMeModel> {
        override fun createFromParcel(parcel: Parcel): BalanceMeModel {
            // Each null-check here reads the 0/1 flag first and reads the value only when the flag
            // is not 0. CashOutPolicy is read with no flag because it is non-null and is always
            // written.
            return BalanceMeModel(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcelableCreator<CashOutPolicy>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BankInfoModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<LiabilityModel>().apply {
                    // The element count comes after the presence flag, matching how writeToParcel
                    // writes the list.
                    val count = parcel.readInt()
                    repeat(count) {
                        this.add(LiabilityModel.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else LoanInfoDto.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        // The platform calls this to size arrays of this type and fills them itself.
        override fun newArray(size: Int): Array<BalanceMeModel?> {
            return arrayOfNulls(size)
        }
    }

    // Android finds the static CREATOR field by name, and @JvmField exposes it as a plain static
    // field rather than a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceMeModel> = Creator()
    }

    // Zero means no special objects such as file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(ownerUuid)
            writeDouble(localTotalBalance)
            writeDouble(localNetTotalBalance)
            writeDouble(localAvailableBalance)
            writeDouble(localUnAvailBalance)
            writeDouble(localLiability)
            writeDouble(globalTotalBalance)
            writeDouble(globalAvailableBalance)
            writeDouble(globalUnAvailBalance)
            writeDouble(globalLiability)
            // Example: a limit of 500.0 is written as int 1 then double 500.0, and null is written
            // as int 0 alone.
            if (dailyCashoutLimitAmount == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(dailyCashoutLimitAmount)
            }
            writeDouble(todayCashoutAmount)
            writeDouble(localCashoutAvailableAmount)
            writeDouble(localCashOutLimits)
            writeDouble(globalCashOutLimits)
            writeString(localCurrency)
            writeString(globalCurrency)
            writeString(dailyCashoutLimitCurrency)
            writeString(todayCashoutCurrency)
            writeString(localCashOutCurrency)
            // Written without a presence flag, so the reader expects the policy's fields to start
            // here directly.
            cashOutPolicy.writeToParcel(dest, flags)
            if (null == bankInfo) writeInt(0)
            else {
                writeInt(1)
                bankInfo.writeToParcel(dest, flags)
            }
            // A null list writes 0, while an empty list writes 1 then 0, so the two stay distinct
            // after a round trip.
            if (null == localLiabilityBreakdown) writeInt(0)
            else {
                writeInt(1)
                writeInt(localLiabilityBreakdown.size)
                localLiabilityBreakdown.forEach {
                    // Inside apply, this is dest, so each element is written into the same parcel.
                    it.writeToParcel(this, flags)
                }
            }
            if (null == loanInfo) writeInt(0)
            else {
                writeInt(1)
                loanInfo.writeToParcel(dest, flags)
            }
            // Only the raw string is stored, and liabilityPopupType derives the enum again after
            // reading.
            writeString(_liabilityPopupType)
            writeInt(if (hasCashlessRideOnlyPenalty) 1 else 0)
            writeInt(if (cashOutAvailable) 1 else 0)
            writeString(cashOutUnavailableReason)
            if (null == todayCashoutCount) writeInt(0)
            else {
                writeInt(1)
                writeInt(todayCashoutCount)
            }
            if (null == dailyCashoutLimitCount) writeInt(0)
            else {
                writeInt(1)
                writeInt(dailyCashoutLimitCount)
            }
            if (null == balanceTooLowConfigAmount) writeInt(0)
            else {
                writeInt(1)
                writeInt(balanceTooLowConfigAmount)
            }

            // Written after the three nullable ints and before shbActive, the same place the
            // Creator reads it.
            writeDouble(localTotalReservesBalance)

            // A nullable Boolean takes two ints: null writes 0, false writes 1 then 0, and true
            // writes 1 then 1.
            if (null == shbActive) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (shbActive) 1 else 0)
            }
        }
    }
}
