/*
 * Holds a user's profile fields in an immutable data class and makes it Parcelable so it can
 * travel through an Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable Booleans are written as a presence flag followed by a value, and non-null Booleans as a
 * single int.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable

// 유저 기본 데이터
data class UserModel(val email : String? = null
                     , val locale : String? = null
                     , val fbid : String? = null
                     , val email_verified : Boolean? = null
                     , val name : String? = null
                     , val first_name : String? = null
                     , val last_name : String? = null
                     , val email_alt : String? = null
                     , val phone : String? = null
                     , val phone_verified : Boolean? = null
                     , val phone_local : String? = null
                     , val phone_contact : String? = null
                     , val show_smart_call_popup : Boolean = false
                     , val mvl_incentive_agreed: Boolean = false
                     , val ip : String? = null
                     , val imei : String? = null
) : Parcelable {

    fun getFullName() : String {
        // When both names exist they are joined with a space; when only one exists it is returned
        // alone; when neither exists the result is empty. For example, "Ana" and "Lee" give "Ana
        // Lee", and null and "Lee" give "Lee".
        return (first_name ?: last_name ?: "") + (if (last_name != null && first_name != null) " " + last_name else "")
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(locale)
        dest.writeString(fbid)
        // A 0 marks null; otherwise 1 is followed by 1 for true or 0 for false, which matches the
        // two reads in createFromParcel.
        if (email_verified == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (email_verified == true) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(first_name)
        dest.writeString(last_name)
        dest.writeString(email_alt)
        dest.writeString(phone)
        if (phone_verified == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (phone_verified == true) 1 else 0)
        }
        dest.writeString(phone_local)
        dest.writeString(phone_contact)
        // Non-null flags take one int each and are read back with nonzero meaning true.
        dest.writeInt(if (show_smart_call_popup) 1 else 0)
        dest.writeInt(if (mvl_incentive_agreed) 1 else 0)
        dest.writeString(ip)
        dest.writeString(imei)

    }

    class Creator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            return UserModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }
}
