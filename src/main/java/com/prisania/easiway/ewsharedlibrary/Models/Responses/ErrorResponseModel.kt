/*
 * Carries a server error (text, code, location fields, optional nested data and a throttle delay)
 * through Parcels, and it is open so that other models can reuse its fields with their own
 * layouts. Strings are written directly because Parcel strings may be null, while the nested data
 * and the Long are each preceded by a 0/1 presence flag.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

open class ErrorResponseModel(
        var error: String? = null,
        var message: String? = null,
        val data: ErrorData? = null,
        val throttleSeconds: Long? = null,
        var code: String? = null,
        val region: String? = null,
        val city: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorResponseModel> {
            override fun createFromParcel(parcel: Parcel): ErrorResponseModel? {
                val dataObject = ErrorResponseModel(
                        error = parcel.readString(),
                        message = parcel.readString(),
                        data = if (parcel.readInt() == 0) null else ErrorData.CREATOR.createFromParcel(parcel),
                        throttleSeconds = if (parcel.readInt() == 0) null else parcel.readLong(),
                        code = parcel.readString(),
                        region = parcel.readString(),
                        city = parcel.readString()
                )

                return dataObject
            }

            override fun newArray(size: Int): Array<ErrorResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
        dest.writeString(message)
        if (data == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        // A Long cannot be written as null, so the flag carries absence: 30 seconds becomes 1 then
        // 30, and null becomes just 0.
        if (throttleSeconds == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(throttleSeconds)
        }

        dest.writeString(code)
        dest.writeString(region)
        dest.writeString(city)
    }
}
