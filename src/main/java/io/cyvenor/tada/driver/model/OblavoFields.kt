/*
 * Holds six boolean flags under snake_case Gson names and passes them between Android components
 * as a Parcelable. writeToParcel writes the two required flags as 0/1 ints, then the four nullable
 * ones in declaration order. The nested Creator reads them back in exactly that order, so both
 * must change together.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OblavoFields(
    @SerializedName("driving_license")
    val drivingLicense: Boolean,
    @SerializedName("nric")
    val nric: Boolean,
    @SerializedName("pdvl")
    val pdvl: Boolean? = false,
    @SerializedName("tdvl")
    val tdvl: Boolean? = false,
    @SerializedName("pdvl_or_tvdl")
    val pdvlOrTdvl: Boolean? = false,
    @SerializedName("vl_expiry_date")
    val vlExpiryDate: Boolean? = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (drivingLicense) 1 else 0)
        writeInt(if (nric) 1 else 0)
        // For each nullable flag, true writes 1,1, false writes 1,0 and null writes only 0, so the
        // reader takes one or two ints per flag.
        pdvl?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        tdvl?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        pdvlOrTdvl?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        vlExpiryDate?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OblavoFields> {
        // Nullable values are written as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): OblavoFields = OblavoFields(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        )

        override fun newArray(size: Int): Array<OblavoFields?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OblavoFields> = Creator()
    }
}
