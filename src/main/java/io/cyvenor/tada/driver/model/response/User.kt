/*
 * Holds a user's name, full phone number and phone number without region as Gson-mapped strings,
 * and parcels them as three strings in declaration order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class User(
    @SerializedName("name")
        val name: String,
    @SerializedName("phone")
        val phone: String,
    @SerializedName("phoneWithoutRegion")
        val phoneWithoutRegion: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {

        override fun createFromParcel(parcel: Parcel): User {
            // The read order here must match writeToParcel. Because all three fields are non-null,
            // a null string read from the parcel fails the assertion.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(phoneWithoutRegion)
    }
}
