/*
 * Holds a city reference with an optional numeric id and makes it Parcelable. writeToParcel and
 * the private Parcel constructor, which CREATOR calls, must keep the same field order.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class SimpleCityDto(
    val id: Long? = null,
    val code: String,
    val name: String
    ): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Long has no null form in a Parcel, so a flag int of 0 or 1 comes first, and the long
        // is written only when the id is present.
        id.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(it) } }
        dest.writeString(code)
        dest.writeString(name)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SimpleCityDto> = object : Parcelable.Creator<SimpleCityDto> {
            override fun createFromParcel(parcel: Parcel): SimpleCityDto = SimpleCityDto(parcel)
            override fun newArray(size: Int): Array<SimpleCityDto?> = arrayOfNulls(size)
        }
    }

    /**
     * The !! makes reading throw if code or name was stored as null.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            code = parcel.readString()!!,
            name = parcel.readString()!!
    )
}
