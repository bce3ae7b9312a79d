/*
 * Holds one balance ledger entry from the server's JSON and carries it between Android components
 * as a Parcelable. Gson fills the fields by their serialized names. The getters transactionStatus,
 * transactionType, transactionChannel and createdAt work from the raw codes and timestamp each
 * time they are read and cache nothing. The Parcel constructor, used by CREATOR, and writeToParcel
 * handle all 25 fields, so a new field needs a matching read and write at the same position.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One entry of the driver's balance ledger as the server sends it: a ride earning, top-up, cash-out
 * or deduction, with its amounts, channel and the bank details it went to. status and type are the
 * server's codes; transactionStatus, transactionType and transactionChannel read them as enums. The
 * constructor from a Parcel and writeToParcel must handle fields in the same order.
 */
data class BalanceItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("simpleId")
    val simpleId: String? = null,
    @SerializedName("idempotencyKey")
    val idempotencyKey: String? = null,
    @SerializedName("isAppOrderItem")
    val isAppOrderItem: Boolean = false,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("transactionChannel")
    private val _transactionChannel: String? = null,
    @SerializedName("channelIdentifier")
    val channelIdentifier: String = "",
    @SerializedName("channelName")
    val channelName: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("displayDescription")
    val displayDescription: String = "",
    @SerializedName("descriptionText")
    val descriptionText: String? = null,
    @SerializedName("accountNameText")
    val accountNameText: String? = null,
    @SerializedName("accountNumberText")
    val accountNumberText: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("createdAt")
    private val _createdAt: String,
    @SerializedName("originCurrency")
    val originCurrency: String? = null,
    @SerializedName("originAmount")
    val originAmount: Double = 0.0,
    @SerializedName("localCurrency")
    val localCurrency: String? = null,
    @SerializedName("localNetEarningForCpf")
    val localNetEarningForCpf: Double = 0.0,
    @SerializedName("localNetEarningAppliedFedr")
    val localNetEarningAppliedFedr: Double = 0.0,
    @SerializedName("localCreditToReserves")
    val localCreditToReserves: Double = 0.0,
    @SerializedName("localAvailableForCashOut")
    val localAvailableForCashOut: Double = 0.0,
    @SerializedName("referenceYear")
    val referenceYear: Int? = null,
    @SerializedName("referenceMonth")
    val referenceMonth: Int? = null,
) : Parcelable {

    // Recomputed from the raw status on each read; the nullable type leaves room for codes that
    // fromCode does not map.
    val transactionStatus: TransactionStatus? get() = TransactionStatus.fromCode(status)

    val transactionType: TransactionType? get() = TransactionType.fromCode(type)

    /** Unknown or missing channels read as OTHERS. */
    val transactionChannel: TransactionChannel get() = TransactionChannel.fromCode(_transactionChannel)

    /** Parsed on every read and moved to the device's time zone. */
    val createdAt: DateTime get() = DateTime.parse(_createdAt).withZone(DateTimeZone.getDefault())

    // The four !! reads are id, channelIdentifier, displayDescription and _createdAt, which are
    // non-null properties and so are written as non-null strings.
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        simpleId = parcel.readString(),
        idempotencyKey = parcel.readString(),
        isAppOrderItem = parcel.readInt() != 0,
        status = parcel.readInt(),
        type = parcel.readInt(),
        _transactionChannel = parcel.readString(),
        channelIdentifier = parcel.readString()!!,
        channelName = parcel.readString(),
        region = parcel.readString(),
        displayDescription = parcel.readString()!!,
        descriptionText = parcel.readString(),
        accountNameText = parcel.readString(),
        accountNumberText = parcel.readString(),
        reason = parcel.readString(),
        _createdAt = parcel.readString()!!,
        originCurrency = parcel.readString(),
        originAmount = parcel.readDouble(),
        localCurrency = parcel.readString(),
        localNetEarningForCpf = parcel.readDouble(),
        localNetEarningAppliedFedr = parcel.readDouble(),
        localCreditToReserves = parcel.readDouble(),
        localAvailableForCashOut = parcel.readDouble(),
        referenceYear = parcel.readValue(Int::class.java.classLoader) as Int?,
        referenceMonth = parcel.readValue(Int::class.java.classLoader) as Int?,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(simpleId)
        parcel.writeString(idempotencyKey)
        // Booleans travel as 1 or 0 and are read back with readInt() != 0.
        parcel.writeInt(if (isAppOrderItem) 1 else 0)
        parcel.writeInt(status)
        parcel.writeInt(type)
        // The raw channel string is parceled rather than the enum, so a channel this app does not
        // know survives the round trip instead of turning into OTHERS.
        parcel.writeString(_transactionChannel)
        parcel.writeString(channelIdentifier)
        parcel.writeString(channelName)
        parcel.writeString(region)
        parcel.writeString(displayDescription)
        parcel.writeString(descriptionText)
        parcel.writeString(accountNameText)
        parcel.writeString(accountNumberText)
        parcel.writeString(reason)
        // The raw timestamp is parceled; createdAt parses it again after unparceling and shifts it
        // to the receiving device's zone.
        parcel.writeString(_createdAt)
        parcel.writeString(originCurrency)
        parcel.writeDouble(originAmount)
        parcel.writeString(localCurrency)
        parcel.writeDouble(localNetEarningForCpf)
        parcel.writeDouble(localNetEarningAppliedFedr)
        parcel.writeDouble(localCreditToReserves)
        parcel.writeDouble(localAvailableForCashOut)
        // writeValue stores a type tag before the value, so a null year stays null rather than
        // becoming 0; the constructor reads it back with readValue and a cast to Int?.
        parcel.writeValue(referenceYear)
        parcel.writeValue(referenceMonth)
    }

    // The contents hold no file descriptors, so the result is 0.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's
    // Parcelable handling looks up.
    companion object CREATOR : Parcelable.Creator<BalanceItem> {
        override fun createFromParcel(parcel: Parcel): BalanceItem = BalanceItem(parcel)
        /**
         * Returns an array of nulls of the requested size; createFromParcel is what makes each
         * item.
         */
        override fun newArray(size: Int): Array<BalanceItem?> = arrayOfNulls(size)
    }
}
