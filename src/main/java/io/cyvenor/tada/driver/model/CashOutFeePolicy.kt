/*
 * Describes how a cash-out fee is charged: a fixed fee amount and currency plus optional
 * thresholds and a rate, passed between Android components as a Parcel. Each nullable Double is
 * written as an int flag, 0 for null or 1 followed by the value. createFromParcel reads the fields
 * back in the same order.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import serialization.SerializedKey

data class CashOutFeePolicy(
        @SerializedKey("waiveFromThreshHold") val waiveFromThreshHold: Double?,
        @SerializedKey("nonWaiveUntilThreshHold") val nonWaiveUntilThreshHold: Double?,
        @SerializedKey("feeAmount") val feeAmount: Double,
        @SerializedKey("currency") val currency: String,
        @SerializedKey("feeRate") val feeRate: Double?
) : Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest){
                // For example, a null waiveFromThreshHold writes just 0, while 5.0 writes 1 and
                // then 5.0, so the reader knows whether to call readDouble.
                if (waiveFromThreshHold == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(waiveFromThreshHold)
                }
                if (nonWaiveUntilThreshHold == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(nonWaiveUntilThreshHold)
                }
                writeDouble(feeAmount)
                writeString(currency)
                if (feeRate == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(feeRate)
                }
            }
        }

   companion object {
       @JvmField
       val CREATOR = object : Parcelable.Creator<CashOutFeePolicy> {

           // Reads must mirror writeToParcel exactly, with the three flagged values around the
           // plain feeAmount and currency. The currency is asserted non-null, so a parcel holding
           // a null string there throws.
           override fun createFromParcel(source: Parcel): CashOutFeePolicy = with(source) {
               CashOutFeePolicy(
                       if (readInt() == 0) null else readDouble(),
                       if (readInt() == 0) null else readDouble(),
                       readDouble(),
                       readString()!!,
                       if (readInt() == 0) null else readDouble()
               )
           }

           override fun newArray(size: Int): Array<out CashOutFeePolicy?> = arrayOfNulls(size)
       }
   }
}
