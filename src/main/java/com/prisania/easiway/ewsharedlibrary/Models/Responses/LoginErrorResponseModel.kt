/*
 * Extends the error model with optional login errors, and it parcels only the login part plus the
 * inherited error, message and code.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

class LoginErrorResponseModel(
        val logins: ErrorLogins? = null
) : ErrorResponseModel() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginErrorResponseModel> {
            override fun createFromParcel(parcel: Parcel): LoginErrorResponseModel? {
                val dataObject = LoginErrorResponseModel(
                        logins = if (parcel.readInt() == 0) null else ErrorLogins.CREATOR.createFromParcel(parcel)
                )
                // The inherited fields are assigned after construction because the constructor
                // takes only logins, so data, throttleSeconds, region and city keep their null
                // defaults.
                dataObject.error = parcel.readString()
                dataObject.message = parcel.readString()
                dataObject.code = parcel.readString()

                return dataObject
            }

            override fun newArray(size: Int): Array<LoginErrorResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is a 0/1 flag, then logins only when the flag is 1, then the inherited error, message
     * and code.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (logins == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            logins.writeToParcel(dest, flags)
        }
        dest.writeString(error)
        dest.writeString(message)
        dest.writeString(code)
    }
}
