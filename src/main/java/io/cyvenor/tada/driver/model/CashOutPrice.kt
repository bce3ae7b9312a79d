/*
 * Pairs a currency code with an amount, both nullable, as read by Gson and sent between components
 * as a Parcelable.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOutPrice(
    @SerializedName("currency")
    val currency: String?,

    @SerializedName("amount")
    val amount: Double?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashOutPrice) return false

        if (currency != other.currency) return false
        // Comparing as Any? uses boxed equals, so two NaN amounts count as equal. This keeps
        // equals in line with the hash below.
        if ((amount as Any?) != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency?.hashCode() ?: 0
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }
}
