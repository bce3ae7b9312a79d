/*
 * Parcels a coordinate list and its type string in this order: the list size, each coordinate as a
 * double, then the type.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Location(
        val coordinates: ArrayList<Double>,
        val type: String
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location? {
                val dataObject = Location(
                        arrayListOf<Double>().also {
                            // Reads exactly as many doubles as the count, so the stream 2, 12.5,
                            // 41.2 gives back [12.5, 41.2] before the type is read.
                            repeat(parcel.readInt()) { _ ->
                                it.add(parcel.readDouble())
                            }
                        },
                        type = parcel.readString()!!
                )

                return dataObject
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coordinates.size)
        coordinates.forEach {
            dest.writeDouble(it)
        }
        dest.writeString(type)
    }
}
