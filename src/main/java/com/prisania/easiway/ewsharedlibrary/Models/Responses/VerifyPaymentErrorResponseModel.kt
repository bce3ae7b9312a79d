package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

class VerifyPaymentErrorResponseModel(val fallbackPaymentMethods: List<String>? = null): ErrorResponseModel() {
    /**
     * A null list is written as a -1 length, so createStringArrayList gives back null rather than
     * an empty list. The inherited error, message and code follow the list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()) {
        error = parcel.readString()
        message = parcel.readString()
        code = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(fallbackPaymentMethods)
        dest.writeString(error)
        dest.writeString(message)
        dest.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyPaymentErrorResponseModel> {
        override fun createFromParcel(parcel: Parcel): VerifyPaymentErrorResponseModel {
            return VerifyPaymentErrorResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<VerifyPaymentErrorResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
