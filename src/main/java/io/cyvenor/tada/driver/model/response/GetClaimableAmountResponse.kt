/*
 * Holds a claimable amount and a list of MvlPrice entries, flattened into a Parcel as the amount,
 * then the list size, then each price in order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GetClaimableAmountResponse (
        val claimableAmount: Double,
        val mvlPrices: List<MvlPrice>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(claimableAmount)
        out.writeInt(mvlPrices.size)
        mvlPrices.forEach { p ->
            p.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<GetClaimableAmountResponse> {
        override fun createFromParcel(parcel: Parcel): GetClaimableAmountResponse {
            return GetClaimableAmountResponse(
                    parcel.readDouble(),
                    List(parcel.readInt()) {
                        // The lambda runs once per index, and each call consumes one price from
                        // the Parcel; for size 0 no price is read and the list is empty.
                        parcelableCreator<MvlPrice>().createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<GetClaimableAmountResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<GetClaimableAmountResponse> = Creator()
    }
}
