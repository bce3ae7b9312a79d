/*
 * Carries the sign-up pre-check details as JSON fields and as a Parcelable. The parcel layout is
 * six strings, then the regionId int, then nric. writeToParcel and createFromParcel must keep that
 * exact order, because Parcel stores no field names.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PreCheckSignupParam(
        @SerializedName("firstName") val firstName: String,
        @SerializedName("lastName") val lastName: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("email") val email: String,
        @SerializedName("birth") val birth: String,
        @SerializedName("regionId") val regionId: Int,
        @SerializedName("nric") val nric: String


) : Parcelable {

    /**
     * Every property is non-null, so each writeString receives a real string, and readString on
     * the other side is expected to return non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(gender)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(birth)
        parcel.writeInt(regionId)
        parcel.writeString(nric)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreCheckSignupParam> {
        override fun createFromParcel(parcel: Parcel): PreCheckSignupParam {
            // Each !! throws NullPointerException if the parcel holds a null string. readInt must
            // sit between the birth and nric reads to mirror the write order, or later values
            // would be misread.
            return PreCheckSignupParam(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        /**
         * Used by Android when it unparcels arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<PreCheckSignupParam?> {
            return arrayOfNulls(size)
        }
    }
}
