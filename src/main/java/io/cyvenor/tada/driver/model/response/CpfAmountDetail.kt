/*
 * Carries an amount with its currency, formula and calculation strings, parsed by Gson and passed
 * between Android components as a Parcel. Values are written and read in one fixed order: the
 * double first, then the three strings.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CpfAmountDetail(
    @field:SerializedName("amount")
    val amount: Double,
    @field:SerializedName("currency")
    val currency: String,
    @field:SerializedName("formula")
    val formula: String,
    @field:SerializedName("calculation")
    val calculation: String
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readDouble(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(amount)
    parcel.writeString(currency)
    parcel.writeString(formula)
    parcel.writeString(calculation)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CpfAmountDetail> {
      override fun createFromParcel(parcel: Parcel): CpfAmountDetail {
        return CpfAmountDetail(parcel)
      }

      override fun newArray(size: Int): Array<CpfAmountDetail?> {
        return arrayOfNulls(size)
      }
    }
  }
}
