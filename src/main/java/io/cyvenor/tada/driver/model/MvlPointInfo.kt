/*
 * Holds five numeric amounts and a currency name that Gson fills from JSON, and passes between
 * components as a Parcelable. The currency name is kept private and exposed only through the
 * Currency lookup. writeToParcel and createFromParcel must agree on the order: five doubles, then
 * the currency string.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import app.models.Currency
import com.google.gson.annotations.SerializedName

data class MvlPointInfo(
    @SerializedName("currentMvp")
    val currentMvp: Double,
    @SerializedName("currentMvl")
    val currentMvl: Double,
    @SerializedName("exchangeableMvp")
    val exchangeableMvp: Double,
    @SerializedName("mvl")
    val mvl: Double,
    @SerializedName("fiat")
    val fiat: Double,
    @SerializedName("currency")
    private val _currency: String
) : Parcelable {
    /**
     * Runs Currency.fromName on the raw string on every access; nothing is cached.
     */
    val currency: Currency get() = Currency.fromName(_currency)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(currentMvp)
        out.writeDouble(currentMvl)
        out.writeDouble(exchangeableMvp)
        out.writeDouble(mvl)
        out.writeDouble(fiat)
        // Written last so that createFromParcel's one readString call comes after its five
        // readDouble calls.
        out.writeString(_currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MvlPointInfo> {
        override fun createFromParcel(parcel: Parcel): MvlPointInfo {
            return MvlPointInfo(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MvlPointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
