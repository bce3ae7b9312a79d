/*
 * Holds one text in several languages and carries it between Android components as a Parcelable.
 * writeToParcel writes the eight fields in declaration order, and CREATOR reads them back in that
 * same order, so the two must change together or values land in the wrong language.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

data class Description(
        val en: String? = "",
        val km: String? = "",
        val zh_CN: String = "",
        val zh_TW: String = "",
        val vi: String? = "",
        val th: String? = "",
        val ko: String? = "",
        val jp: String? = ""
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(en)
        dest.writeString(km)
        dest.writeString(zh_CN)
        dest.writeString(zh_TW)
        dest.writeString(vi)
        dest.writeString(th)
        dest.writeString(ko)
        dest.writeString(jp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = object : Parcelable.Creator<Description> {
            // zh_CN and zh_TW are non-null properties, so their reads use !!; writeToParcel always
            // writes a string for them, while the other six may round-trip as null.
            override fun createFromParcel(parcel: Parcel): Description = Description(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())

            override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
        }
    }

    /**
     * Prints the Chinese keys with hyphens, zh-CN and zh-TW, rather than the property names.
     */
    override fun toString(): String {
        return "Description(en=$en, km=$km, zh-CN=$zh_CN, zh-TW=$zh_TW, vi=$vi, th=$th, ko=$ko, jp=$jp)"
    }
}
