/*
 * Holds the driver's cash-out figures, currency, country, minimum amount and an optional bank
 * document, and passes them between Android components as a Parcel. writeToParcel and CREATOR must
 * handle the fields in the same order, with the document preceded by a 0/1 presence flag.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import app.models.Currency
import serialization.SerializedKey
import kotlinx.parcelize.parcelableCreator

data class CashOutAvailableModel(

        @SerializedKey("total") val total: Double = 0.0,

        @SerializedKey("amount") val amount: Double = 0.0,

        @SerializedKey("currency") val currency: String = "SGD",

        @SerializedKey("document") val document: DriverDocumentModel? = null,

        @SerializedKey("country") val country: String? = null,

        @SerializedKey("cashoutMinAmount") val cashoutMinAmount: Double = 0.0

) : Parcelable {
    /**
     * Falls back to SGD when Currency.fromName does not recognize the currency name.
     */
    val currencyModel: Currency
        get() = Currency.fromName(currency) ?: Currency.SGD

    /**
     * True only when a document exists and its bank account name, account number and bank name are
     * all non-null; a missing document gives false.
     */
    fun isBankRegistered(): Boolean = document?.let {
        it.bank_account_name != null && it.bank_account_number != null && it.bank_name != null
    } ?: false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(total)
        writeDouble(amount)
        writeString(currency)
        // A 0 marks a missing document; a 1 means the document's own parcel data follows.
        if (document == null) writeInt(0) else {
            writeInt(1)
            document.writeToParcel(this, flags)
        }
        writeString(country)
        writeDouble(cashoutMinAmount)
        Unit
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CashOutAvailableModel> {

            override fun createFromParcel(source: Parcel): CashOutAvailableModel = with(source) {
                CashOutAvailableModel(
                        readDouble(), readDouble(), readString()!!,
                        if (readInt() == 0) null else parcelableCreator<DriverDocumentModel>().createFromParcel(source),
                        readString(), readDouble()
                )
            }

            override fun newArray(size: Int): Array<out CashOutAvailableModel?> = arrayOfNulls(size)
        }
    }
}
