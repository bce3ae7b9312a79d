/*
 * Reports whether the wallet is stable, together with an error reason string, as parsed from JSON.
 * The class is Parcelable, writing the flag and then the reason.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GetWalletStatusResponse(
    @SerializedName("isStable")          val isStable: Boolean,
    @SerializedName("errorReason")       val errorReason: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isStable) 1 else 0)
        dest.writeString(this.errorReason)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GetWalletStatusResponse> {
            // Fields are read in the order written, flag first and then reason. The assertion
            // throws if the reason slot holds null.
            override fun createFromParcel(parcel: Parcel) =
                GetWalletStatusResponse(
                    isStable            = parcel.readInt() != 0,
                    errorReason         = parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<GetWalletStatusResponse>(size)
        }
    }
}
