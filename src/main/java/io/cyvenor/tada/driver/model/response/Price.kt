/*
 * Holds a price with a currency and an optional second value and currency, read from JSON by Gson
 * and parcelled for Android. The parcel layout is value, currency, a presence flag, the second
 * value only when the flag is 1, then the nullable second currency.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Price (
        @SerializedName("value")
        val value: Double,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("secondValue")
        val secondValue: Double? = null,
        @SerializedName("secondCurrency")
        val secondCurrency: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(value)
            writeString(currency)
            if(secondValue != null) {
                writeInt(1)
                writeDouble(secondValue)
            } else {
                writeInt(0)
            }
            writeString(secondCurrency)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return parcel.run {
                    // Arguments are evaluated left to right, so the reads follow the write order;
                    // when the flag is 0 no double is read and the next string is secondCurrency.
                    Price(readDouble(), readString(),
                            if(readInt() == 0) null else readDouble(),
                            readString())
                }
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }

        }
    }
}
