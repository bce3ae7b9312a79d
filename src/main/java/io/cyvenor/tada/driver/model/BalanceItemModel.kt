/*
 * Holds one balance entry and lets Android pass it between components by writing it into a Parcel
 * and rebuilding it field by field. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, so any added, removed or reordered field must change both at once. A
 * nullable value goes out as an int flag (0 for null, 1 for present), followed by the value only
 * when it is present. Enum-like values travel as their name and come back through valueOf.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import app.models.Currency

data class BalanceItemModel(
    val id: String,
    val title: String,
    val status: TransactionStatus?,
    val type: TransactionType?,
    val dateText: String,
    val isAppOrderItem: Boolean,
    val amount: Double,
    val amountText: String,
    val currency: Currency,
    val transactionChannel: TransactionChannel,
    val transactionType: TransactionType?,
    val channelIdentifier: String,
    val localNetEarningForCpf: Double,
    val localNetEarningAppliedFedr: Double,
    val localCreditToReserves: Double,
    val localAvailableForCashOut: Double,
    val referenceYear: Int?,
    val referenceMonth: Int?,
    val reservesAmount: String
) : Parcelable {
    /**
     * Each read consumes the next value, so one read out of step shifts every later field;
     * readString()!! throws a NullPointerException if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else TransactionStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else TransactionType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readString()!!,
        Currency.valueOf(parcel.readString()!!),
        TransactionChannel.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else TransactionType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Example: a null status writes just 0, while a present status writes 1 and then its name,
        // so the reader must check the flag before reading a string.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(dateText)
        // Stored as 1 or 0; the constructor treats any non-zero int as true.
        parcel.writeInt(if (isAppOrderItem) 1 else 0)
        parcel.writeDouble(amount)
        parcel.writeString(amountText)
        parcel.writeString(currency.name)
        parcel.writeString(transactionChannel.name)
        // transactionType gets its own flag and name, separate from type, even though both hold a
        // TransactionType.
        if (transactionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(transactionType.name)
        }
        parcel.writeString(channelIdentifier)
        parcel.writeDouble(localNetEarningForCpf)
        parcel.writeDouble(localNetEarningAppliedFedr)
        parcel.writeDouble(localCreditToReserves)
        parcel.writeDouble(localAvailableForCashOut)
        // Example: referenceMonth 3 writes 1 and then 3, while null writes only 0; the reader
        // pulls the second int only after a non-zero flag.
        if (referenceYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceYear)
        }
        if (referenceMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceMonth)
        }
        parcel.writeString(reservesAmount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds a Parcelable's creator through the static field named CREATOR, which this
     * named companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<BalanceItemModel> {
        override fun createFromParcel(parcel: Parcel): BalanceItemModel = BalanceItemModel(parcel)
        override fun newArray(size: Int): Array<BalanceItemModel?> = arrayOfNulls(size)

    }
}
