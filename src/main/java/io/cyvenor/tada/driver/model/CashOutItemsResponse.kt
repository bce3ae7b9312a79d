/*
 * Holds the list of cash-out requests that Gson fills from the cashout_requests key, defaults to
 * an empty array and can be passed between Android components as a Parcelable.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashOutItemsResponse(
    @SerializedName("cashout_requests")
    val cashout_requests: Array<CashOutRequestModel> = arrayOf()
) : Parcelable {

    /**
     * Written out by hand because a data class compares array properties by reference, not by
     * their contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashOutItemsResponse) return false

        // Arrays are compared by content here, matching the hash
        if (!cashout_requests.contentEquals(other.cashout_requests)) return false

        return true
    }

    override fun hashCode(): Int {
        return cashout_requests.contentHashCode()
    }
}
