/*
 * Describes the cash-out minimum, restricted hour, region, fee rules and per-request maximum as
 * read by Gson and passed on as a Parcelable. Equality and hashing are written field by field so
 * that the nullable Double compares the same way it hashes.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOutPolicy(
    @SerializedName("minAmount")
    val minAmount: Double?,

    @SerializedName("restrictHour")
    val restrictHour: Int?,

    @SerializedName("region")
    val region: String?,

    @SerializedName("cashOutFee")
    @Deprecated(message = "cashOutFee is deprecated. replace with cashOutFeePolicy")
    val cashOutFee: Map<String, CashOutPrice>?,

    @SerializedName("cashOutFeePolicy")
    val cashOutFeePolicy: CashOutFeePolicy,

    @SerializedName("amountPerCashoutMaximumLimit")
    val amountPerCashoutMaximumLimit: CashOutPrice?,

    ) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashOutPolicy) return false

        // The cast to Any? turns this into a boxed equals instead of an IEEE comparison, so NaN
        // matches NaN and 0.0 differs from -0.0, just as Double.hashCode treats them.
        if ((minAmount as Any?) != other.minAmount) return false
        if (restrictHour != other.restrictHour) return false
        if (region != other.region) return false
        if (cashOutFee != other.cashOutFee) return false
        if (cashOutFeePolicy != other.cashOutFeePolicy) return false
        if (amountPerCashoutMaximumLimit != other.amountPerCashoutMaximumLimit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minAmount?.hashCode() ?: 0
        // A null restrictHour and a zero both add 0 here, so they hash alike while equals still
        // tells them apart. For example, a null minAmount and restrictHour 5 give 5 at this step.
        result = 31 * result + (restrictHour ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (cashOutFee?.hashCode() ?: 0)
        result = 31 * result + cashOutFeePolicy.hashCode()
        result = 31 * result + (amountPerCashoutMaximumLimit?.hashCode() ?: 0)
        return result
    }
}
