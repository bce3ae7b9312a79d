/*
 * Parcelable value of a name, a type and a price that can pass between Android components;
 * writeToParcel and the nested Creator must handle the fields in the same order.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcel
import android.os.Parcelable

data class Event (
        val name: String = "",
        val type: String = "",
        val price: Double = 0.0
) : Parcelable {
    /**
     * Zero, because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, type, then price; createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(type)
            writeDouble(price)
        }
      }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Event> = Event.Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            val event: Event = parcel.run {
                val name = readString()
                val type = readString()
                val price = readDouble()

                val event = Event(
                        name = name,
                        type = type,
                        price = price
                )
                event
            }
            return event
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
