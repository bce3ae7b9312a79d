/*
 * Holds bank account details, read by Gson from the JSON keys in each @SerializedName and passed
 * between Android components as a Parcelable. writeToParcel writes the nine fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order, so a field added or
 * moved must change both. The verified flag travels as an int.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BankInfoModel (
    @SerializedName("bankBookPhoto") val bankBookPhoto: String?,
    @SerializedName("bankAccountName") val bankAccountName: String,
    @SerializedName("bankName") val bankName: String,
    @SerializedName("bankBranch") val bankBranch: String?,
    @SerializedName("bankAccountNumber") val bankAccountNumber: String,
    @SerializedName("bankVerified") val bankVerified: Boolean = false,
    @SerializedName("walletID") val walletID: String?,
    @SerializedName("bankInfoDocumentStatus") val bankInfoDocumentStatus: String?,
    @SerializedName("bankRoutingNumber") val bankRoutingNumber: String? = null
): Parcelable {

    /**
     * True only when account name, account number and bank name each hold a non-whitespace
     * character. Photo, branch, wallet ID and routing number are not checked.
     */
    fun isBankRegistered(): Boolean {
        return bankAccountName.isNotBlank() &&
            bankAccountNumber.isNotBlank() &&
            bankName.isNotBlank()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankBookPhoto)
        dest.writeString(bankAccountName)
        dest.writeString(bankName)
        dest.writeString(bankBranch)
        dest.writeString(bankAccountNumber)
        // Stored as 1 or 0. The reader treats any non-zero int as true.
        dest.writeInt(if (bankVerified) 1 else 0)
        dest.writeString(walletID)
        dest.writeString(bankInfoDocumentStatus)
        dest.writeString(bankRoutingNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankInfoModel> {
        override fun createFromParcel(parcel: Parcel): BankInfoModel {
            // Reads the fields in the order writeToParcel wrote them. The three non-null strings
            // use !!, so a null in those slots throws NullPointerException.
            return BankInfoModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BankInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankInfoModel> = Creator()
    }


}
