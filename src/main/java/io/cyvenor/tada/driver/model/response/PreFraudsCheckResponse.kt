/*
 * Carries a fraud pre-check result that Gson reads from JSON and that is passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep:
 * takeFraud as an int, then a presence flag for fraud followed by its value only when present,
 * then amount and currency.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import usecase.FailureReason

data class PreFraudsCheckResponse(
        @SerializedName("takeFraud")
        val takeFraud: Boolean,
        @SerializedName("fraud")
        val fraud: Int? = null,
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("currency")
        val currency: String
) : Parcelable {
    /**
     * Computed on every access by passing the raw fraud code to FailureReason.fromValue, so it is
     * never parcelled or stored.
     */
    val fraudType get() : FailureReason? = FailureReason.fromValue(fraud)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (takeFraud) 1 else 0)
            // A null fraud writes only the 0 flag, so fraud = 7 is written as 1, 7 while null is
            // written as 0.
            fraud?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeDouble(amount)
            writeString(currency)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreFraudsCheckResponse> = object : Parcelable.Creator<PreFraudsCheckResponse> {
            override fun createFromParcel(parcel: Parcel) : PreFraudsCheckResponse {
                return PreFraudsCheckResponse(parcel.run {
                    readInt() != 0
                }, parcel.run {
                    readInt().let {
                        val hasFraud = it != 0
                        if (hasFraud) readInt() else null
                    }
                }, parcel.readDouble(), parcel.readString())

            }

            override fun newArray(size: Int) : Array<PreFraudsCheckResponse?> {
                return arrayOfNulls(size)
            }

        }
    }
}
