/*
 * Defines the fixed set of call choices, each pairing a label string resource with a phone number
 * that may be null. They are Parcelable so a list of them can travel in a Bundle. Each subclass
 * writes only its phone, and when its CREATOR rebuilds it, the subclass supplies the label again.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

/**
 * The private constructor means only the nested subclasses can exist, so textResId is always one
 * of the three call option strings.
 */
sealed class PhoneOption private constructor(
    @StringRes val textResId: Int,
    val phoneNumber: String?
) : Parcelable {
    class PrimaryPhoneOption(val phone: String?) : PhoneOption(R.string.call_option_primary, phone) {
        override fun describeContents() = 0

        /**
         * Must stay in step with createFromParcel: one string is written and one string is read
         * back. A null phone is written as a null string and comes back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phone)
        }

        companion object CREATOR : Parcelable.Creator<PrimaryPhoneOption> {
            override fun createFromParcel(parcel: Parcel): PrimaryPhoneOption {
                return PrimaryPhoneOption(parcel.readString())
            }

            override fun newArray(size: Int): Array<PrimaryPhoneOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    class SecondaryPhoneOption(val phone: String?) :
        PhoneOption(R.string.call_option_secondary, phone) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phone)
        }

        companion object CREATOR : Parcelable.Creator<SecondaryPhoneOption> {
            override fun createFromParcel(parcel: Parcel): SecondaryPhoneOption {
                return SecondaryPhoneOption(parcel.readString())
            }

            override fun newArray(size: Int): Array<SecondaryPhoneOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    class TertiaryPhoneOption(val phone: String?) :
        PhoneOption(R.string.call_option_tertiary, phone) {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phone)
        }

        companion object CREATOR : Parcelable.Creator<TertiaryPhoneOption> {
            override fun createFromParcel(parcel: Parcel): TertiaryPhoneOption {
                return TertiaryPhoneOption(parcel.readString())
            }

            override fun newArray(size: Int): Array<TertiaryPhoneOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
