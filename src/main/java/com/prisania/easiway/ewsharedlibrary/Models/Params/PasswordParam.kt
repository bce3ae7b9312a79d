/*
 * Holds five optional, mutable strings: password, new_password, email, locale and reset_token. It
 * parcels them in that order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcel
import android.os.Parcelable

class PasswordParam(
  var password: String? = null,
  var new_password: String? = null,
  var email: String? = null,
  var locale: String? = null,
  var reset_token: String? = null
): Parcelable {

  /**
   * Nulls pass through writeString and readString unchanged, so a partly filled object round-trips
   * with the same fields still null. Reordering these writes without changing createFromParcel to
   * match would swap the values.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(password)
    parcel.writeString(new_password)
    parcel.writeString(email)
    parcel.writeString(locale)
    parcel.writeString(reset_token)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PasswordParam> {
    override fun createFromParcel(parcel: Parcel): PasswordParam {
      return PasswordParam(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<PasswordParam?> {
      return arrayOfNulls(size)
    }
  }
}
