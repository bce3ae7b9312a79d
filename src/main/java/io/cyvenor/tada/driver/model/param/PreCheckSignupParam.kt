package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcel
import android.os.Parcelable

data class PreCheckSignupParam(
        @c_2("firstName") val firstName: String,
        @c_2("lastName") val lastName: String,
        @c_2("gender") val gender: String,
        @c_2("phone") val phone: String,
        @c_2("email") val email: String,
        @c_2("birth") val birth: String,
        @c_2("regionId") val regionId: Int,
        @c_2("nric") val nric: String


) : Parcelable {

    /**
     * regionId takes an int slot between birth and nric; the reader must consume that same slot in
     * that same position.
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
            // All string fields are non-null, so a missing or null string in the parcel throws
            // NullPointerException here.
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

        override fun newArray(size: Int): Array<PreCheckSignupParam?> {
            return arrayOfNulls(size)
        }
    }
}
