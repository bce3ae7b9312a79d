/*
 * Holds one month's CPF figures for an account, filled by Gson from the JSON keys in each
 * SerializedName, and copies them into and out of an Android Parcel by hand. writeToParcel writes
 * the plain fields and hands each nested CpfAmountDetail and CpfTierInfo to its own writeToParcel.
 * CREATOR reads everything back in the same order. A field added, removed or reordered on one side
 * must change on the other too.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Only cpfPayoutTransactionId may be null. createFromParcel reads accountId, ageGroup and currency
 * with !!, so those three must be non-null when written.
 */
data class CpfMonthlyInfoResponse(
    @field:SerializedName("accountId") val accountId: String,
    @field:SerializedName("referenceYear") val referenceYear: Int,
    @field:SerializedName("referenceMonth") val referenceMonth: Int,
    @field:SerializedName("cpfOptInType") val cpfOptInType: Int,
    @field:SerializedName("ageGroup") val ageGroup: String,
    @field:SerializedName("totalNetEarning") val totalNetEarning: Double,
    @field:SerializedName("totalNetEarningAppliedFedr") val totalNetEarningAppliedFedr: Double,
    @field:SerializedName("totalReserves") val totalReserves: CpfAmountDetail,
    @field:SerializedName("refundOfReserves") val refundOfReserves: CpfAmountDetail,
    @field:SerializedName("totalCpfContribution") val totalCpfContribution: CpfAmountDetail,
    @field:SerializedName("driverTotalCpfContribution") val driverTotalCpfContribution: CpfAmountDetail,
    @field:SerializedName("tadaTotalCpfContribution") val tadaTotalCpfContribution: CpfAmountDetail,
    @field:SerializedName("tierInfo") val tierInfo: CpfTierInfo,
    @field:SerializedName("currency") val currency: String,
    @field:SerializedName("display") val display: Boolean,
    @field:SerializedName("isFinalized") val isFinalized: Boolean,
    @field:SerializedName("cpfPayoutTransactionId") val cpfPayoutTransactionId: String? = null
) : Parcelable {

    /**
     * Returning 0 marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The order of writes is the whole format, because nothing in the parcel names a field. Each
     * read in createFromParcel must match the write at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(accountId)
            writeInt(referenceYear)
            writeInt(referenceMonth)
            writeInt(cpfOptInType)
            writeString(ageGroup)
            writeDouble(totalNetEarning)
            writeDouble(totalNetEarningAppliedFedr)
            // Nested objects are written inline, with no class name and no null marker. The reader
            // must therefore know each type and call that type's CREATOR directly.
            totalReserves.writeToParcel(dest, flags)
            refundOfReserves.writeToParcel(dest, flags)
            totalCpfContribution.writeToParcel(dest, flags)
            driverTotalCpfContribution.writeToParcel(dest, flags)
            tadaTotalCpfContribution.writeToParcel(dest, flags)
            tierInfo.writeToParcel(dest, flags)
            writeString(currency)
            // Booleans are stored as ints, 1 or 0. The reader treats any non-zero value as true.
            writeInt(if (display) 1 else 0)
            writeInt(if (isFinalized) 1 else 0)
            // writeString accepts null, and readString returns that null on the way back. This is
            // what keeps the optional id nullable across the parcel.
            writeString(cpfPayoutTransactionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpfMonthlyInfoResponse> =
            object : Parcelable.Creator<CpfMonthlyInfoResponse> {
                // Kotlin evaluates named arguments in the order they appear at the call site. The
                // listing order below is therefore the read order, and it must match
                // writeToParcel.
                override fun createFromParcel(source: Parcel): CpfMonthlyInfoResponse {
                    return CpfMonthlyInfoResponse(
                        accountId = source.readString()!!,
                        referenceYear = source.readInt(),
                        referenceMonth = source.readInt(),
                        cpfOptInType = source.readInt(),
                        ageGroup = source.readString()!!,
                        totalNetEarning = source.readDouble(),
                        totalNetEarningAppliedFedr = source.readDouble(),
                        totalReserves = CpfAmountDetail.CREATOR.createFromParcel(source),
                        refundOfReserves = CpfAmountDetail.CREATOR.createFromParcel(source),
                        totalCpfContribution = CpfAmountDetail.CREATOR.createFromParcel(source),
                        driverTotalCpfContribution = CpfAmountDetail.CREATOR.createFromParcel(source),
                        tadaTotalCpfContribution = CpfAmountDetail.CREATOR.createFromParcel(source),
                        tierInfo = CpfTierInfo.CREATOR.createFromParcel(source),
                        currency = source.readString()!!,
                        display = source.readInt() != 0,
                        isFinalized = source.readInt() != 0,
                        cpfPayoutTransactionId = source.readString()
                    )
                }

                // Returns an array of the requested size, all entries null.
                override fun newArray(size: Int): Array<CpfMonthlyInfoResponse?> = arrayOfNulls(size)
            }
    }
}
