/*
 * Holds a contact's name and phone, parsed by Gson and carried through Android Parcels. Both
 * strings are written name first, then phone. The private constructor reads them back in that
 * order and asserts that each is non-null.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ContactInfoModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContactInfoModel> {
        override fun createFromParcel(parcel: Parcel): ContactInfoModel {
            return ContactInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<ContactInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
    }
}
