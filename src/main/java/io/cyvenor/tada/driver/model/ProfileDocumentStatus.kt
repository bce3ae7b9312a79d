/*
 * Maps raw status strings to a fixed set of document states and makes each state Parcelable by
 * writing its constant name.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

enum class ProfileDocumentStatus(val value :String):Parcelable {
  IDLE(value = "IDLE"),
  IN_REVIEW("IN_REVIEW"),
  APPROVED("APPROVED"),
  REJECTED("REJECTED"),
  REGISTERED("REGISTERED"),
    NOT_REGISTERED("NOT_REGISTERED");
  companion object {
    private val map = values().associateBy(ProfileDocumentStatus::value)
    /**
     * A null or unrecognised string falls back to IDLE rather than failing.
     */
    fun fromValue(value: String?) = map[value] ?: IDLE

    @JvmField val CREATOR = object : Parcelable.Creator<ProfileDocumentStatus> {
      override fun createFromParcel(parcel: Parcel): ProfileDocumentStatus {
        // Reads back the name written by writeToParcel; a null string read here throws.
        return  valueOf(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<ProfileDocumentStatus?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int  =0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }
}
