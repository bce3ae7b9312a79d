/*
 * Pairs a text with an integer value and writes them to a Parcel as a string followed by an int;
 * the nested Creator reads them back in that same order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps

import android.os.Parcel
import android.os.Parcelable

data class GenericModel(val text: String = "",
                        val value: Int = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // The order matters: reading the int before the string would misalign this field and every
        // field after it in a shared parcel.
        dest.writeString(text)
        dest.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GenericModel> {
        override fun createFromParcel(source: Parcel): GenericModel {
            return GenericModel(
                    source.readString(),
                    source.readInt())
        }

        override fun newArray(size: Int): Array<GenericModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<GenericModel> = Creator()
    }


}
