/*
 * Holds the result of a sign-up availability check, parsed by Gson from the JSON fields available
 * and existing, and turns it into an Android Parcel and back. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them: flag, null marker, count, then each item.
 * CREATOR hands that constructor to the platform.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import io.cyvenor.tada.driver.model.ExistingIdentifier
import kotlinx.parcelize.parcelableCreator

data class CheckSignUpResponse(
    @field:SerializedName("available")
    val available: Boolean,
    @field:SerializedName("existing")
    val existing: List<ExistingIdentifier>?
) :
    Parcelable {

  constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      if (parcel.readInt() == 0) null else {
        val n = parcel.readInt()
        MutableList(n) {
          parcelableCreator<ExistingIdentifier>().createFromParcel(parcel)
        }
      }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (available) 1 else 0)
    val list = existing
    if (list == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(list.size)
      for (it in list) {
        it.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR =
        object : Parcelable.Creator<CheckSignUpResponse> {

          override fun createFromParcel(parcel: Parcel): CheckSignUpResponse {
            return CheckSignUpResponse(parcel)
          }

          override fun newArray(size: Int): Array<CheckSignUpResponse?> {
            return arrayOfNulls(size)
          }
        }
  }
}
