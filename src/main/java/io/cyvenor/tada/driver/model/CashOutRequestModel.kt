/*
 * Models one cash-out request from the server, with its amount, currency, paid flag, status and
 * creation time. Every field has a default except status, which must always be given.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOutRequestModel (
    @SerializedName("amount")
    val amount: Double = 0.0,

    @SerializedName("currency")
    val currency : String = "SGD",

    @SerializedName("paid")
    val paid: Boolean = false,

    @SerializedName("status")
    val status: Int,

    @SerializedName("created_at")
    val created_at: String = ""

    ) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashOutRequestModel) return false

        // compareTo follows Double's total order, so NaN equals NaN and -0.0 differs from 0.0.
        // This matches amount.hashCode.
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false
        if (paid != other.paid) return false
        if (status != other.status) return false
        if (created_at != other.created_at) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + paid.hashCode()
        // The Int status is added directly, which gives the same result as calling its hashCode.
        result = 31 * result + status
        result = 31 * result + created_at.hashCode()
        return result
    }
}
