/*
 * Holds a loan summary read from keyed serialized fields and passes it between Android components
 * as a Parcelable. The three dates and the currency are kept as raw strings. Computed properties
 * parse them on every read: the dates into the device's default time zone, and the currency name
 * into a Currency with KHR as the fallback. writeToParcel and CREATOR.createFromParcel must handle
 * all eleven fields in the same order, because a Parcel carries no field names.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import app.models.Currency
import serialization.SerializedKey
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class LoanInfoDto(
        @field:SerializedKey("productName") val productName: String?,
        @field:SerializedKey("totalLoanAmount") val totalLoanAmount: Double,
        @field:SerializedKey("totalRepaidAmount") val totalRepaidAmount: Double,
        @field:SerializedKey("intAmt") val intAmt: Double,
        @field:SerializedKey("interestRate") val interestRate: Double,
        @field:SerializedKey("redemptionAt") private val _redemptionAt: String?,
        @field:SerializedKey("expirationAt") private val _expirationAt: String?,
        @field:SerializedKey("executedAt") private val _executedAt: String?,
        @field:SerializedKey("ovdueYn") val ovdueYn: Boolean,
        @field:SerializedKey("redemptionAmount") val redemptionAmount: Double,
        @field:SerializedKey("currency") val _currency: String
)
    : Parcelable {

    /**
     * Each read parses the stored string again, and null stays null. A malformed string makes
     * DateTime.parse throw instead of returning null; the two date properties below behave the
     * same way.
     */
    val redemptionAt: DateTime?
        get() = _redemptionAt?.let {
            // withZone keeps the parsed instant and changes only the zone used for its field
            // values, so any offset in the string still decides the moment.
            DateTime.parse(it).withZone(DateTimeZone.getDefault())
        }

    val expirationAt: DateTime?
        get() = _expirationAt?.let {
            DateTime.parse(it).withZone(DateTimeZone.getDefault())
        }

    val executedAt: DateTime?
        get() = _executedAt?.let {
            DateTime.parse(it).withZone(DateTimeZone.getDefault())
        }

    /**
     * A name that fromName does not recognise falls back to KHR, so this property never yields
     * null.
     */
    val currency: Currency
        get() = Currency.fromName(_currency) ?: Currency.KHR

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeDouble(totalLoanAmount)
        dest.writeDouble(totalRepaidAmount)
        dest.writeDouble(intAmt)
        dest.writeDouble(interestRate)
        dest.writeString(_redemptionAt)
        dest.writeString(_expirationAt)
        dest.writeString(_executedAt)
        // The flag travels as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (ovdueYn) 1 else 0)
        dest.writeDouble(redemptionAmount)
        dest.writeString(_currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanInfoDto> = object : Parcelable.Creator<LoanInfoDto> {
            override fun createFromParcel(input: Parcel): LoanInfoDto {
                // Reads each value in the exact order writeToParcel wrote it. The final !! throws
                // if the currency string comes back null, which keeps _currency non-null.
                return LoanInfoDto(
                        input.readString(),
                        input.readDouble(),
                        input.readDouble(),
                        input.readDouble(),
                        input.readDouble(),
                        input.readString(),
                        input.readString(),
                        input.readString(),
                        input.readInt() != 0,
                        input.readDouble(),
                        input.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LoanInfoDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
