/*
 * Holds a referral amount, a raw currency name and a limit count from JSON, and passes them
 * through an Android Parcel. The nullable amount and limitCount are each written as an int marker,
 * plus the value only when it is present. The currency string goes to writeString directly, and
 * CREATOR reads everything back in the same order. None of the three fields has a default, so
 * every constructor call must supply all of them.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.models.Currency

data class ReferralAmountInfoModel(
    @field:SerializedName("amount")
    val amount: Double?,
    @field:SerializedName("currency")
    internal val _currency: String?,
    @field:SerializedName("limitCount")
    val limitCount: Int?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralAmountInfoModel> =
            object : Parcelable.Creator<ReferralAmountInfoModel> {
                // The read order is amount, currency, limitCount. A 0 marker gives null without
                // reading the value.
                override fun createFromParcel(parcel: Parcel): ReferralAmountInfoModel =
                    ReferralAmountInfoModel(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<ReferralAmountInfoModel?> =
                    Array(size) { null }
            }
    }

    override fun describeContents(): Int = 0

    // Unknown or missing currency names fall back to SGD
    fun getCurrency() = Currency.fromName(_currency) ?: Currency.SGD

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An amount of 12.5 writes 1 then 12.5, and a null amount writes only 0.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        // No presence marker is added here. The nullable string goes to writeString as is and is
        // read back with readString.
        dest.writeString(_currency)
        if (limitCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limitCount)
        }
    }
}
