/*
 * Describes an available region with its country, timezone and optional cities, and parcels it
 * including the nullable fields. Each nullable field is preceded by an int marker, 0 for null and
 * 1 for present, so the Creator knows whether to read a value. The city list also carries its size
 * before the SimpleCityDto records.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcel
import android.os.Parcelable

data class AvailableRegionResponse(
        val id: Long? = null,
        val name: String,
        val country: String,
        val countryCode: String,
        val timezone: Int,
        val cities: List<SimpleCityDto>?) : Parcelable {
    /**
     * Derived from cities on every access rather than stored, so it is not parcelled and is null
     * exactly when cities is null.
     */
    val cityCodeList: List<String>?
        get() = cities?.map { it.code }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Example: an id of 42 writes 1 and then the long 42, while a null id writes only 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeString(name)
            writeString(country)
            writeString(countryCode)
            writeInt(timezone)
            if (cities == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: two cities write 1, then 2, then the two city records in list order.
                writeInt(cities.size)
                cities.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    class Creator : Parcelable.Creator<AvailableRegionResponse> {
        override fun createFromParcel(parcel: Parcel): AvailableRegionResponse {
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val name = parcel.readString()!!
            val country = parcel.readString()!!
            val countryCode = parcel.readString()!!
            val timezone = parcel.readInt()
            // A zero marker means the city list was null; otherwise a count and the items follow
            val cities = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SimpleCityDto>(size)
                for (i in 0 until size) {
                    list.add(SimpleCityDto.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return AvailableRegionResponse(id, name, country, countryCode, timezone, cities)
        }

        override fun newArray(size: Int): Array<AvailableRegionResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableRegionResponse> = Creator()
    }
}
