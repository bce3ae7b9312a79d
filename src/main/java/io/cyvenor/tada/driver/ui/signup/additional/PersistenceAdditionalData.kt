/*
 * Holds the five optional additional sign-up answers as a Parcelable, so they can travel in an
 * Intent or Bundle. writeToParcel and createFromParcel must handle the fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import android.os.Parcel
import android.os.Parcelable

data class PersistenceAdditionalData(
    val email: String? = null,
    val emergencyName: String? = null,
    val emergencyPhoneNumberData: String? = null,
    val emergencyRelationShip: String? = null,
    val referral: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes email, emergency name, phone, relationship, then referral. createFromParcel reads
     * them back by position, so reordering either side silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(emergencyName)
        dest.writeString(emergencyPhoneNumberData)
        dest.writeString(emergencyRelationShip)
        dest.writeString(referral)
    }

    companion object CREATOR : Parcelable.Creator<PersistenceAdditionalData> {
        override fun createFromParcel(parcel: Parcel): PersistenceAdditionalData {
            // Reads values in constructor parameter order; a null written by writeString comes
            // back as null.
            return PersistenceAdditionalData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<PersistenceAdditionalData?> {
            return arrayOfNulls(size)
        }
    }


}
