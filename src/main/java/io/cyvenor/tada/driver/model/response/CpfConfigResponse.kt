/*
 * Holds a configuration of two strings and an isEnableNow flag, parsed by Gson and made
 * parcelable. writeToParcel and the Parcel constructor share one order: both strings, then the
 * flag.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CpfConfigResponse(
    @field:SerializedName("showCpfMonthlyInfoFrom")
    val showCpfMonthlyInfoFrom: String,
    @field:SerializedName("lastFinalizedMonth")
    val lastFinalizedMonth: String,
    @field:SerializedName("isEnableNow")
    val isEnableNow: Boolean
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(showCpfMonthlyInfoFrom)
    parcel.writeString(lastFinalizedMonth)
    parcel.writeInt(if (isEnableNow) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CpfConfigResponse> {
      override fun createFromParcel(parcel: Parcel): CpfConfigResponse {
        return CpfConfigResponse(parcel)
      }

      override fun newArray(size: Int): Array<CpfConfigResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
