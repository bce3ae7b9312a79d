package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

/**
 * `until` and then the inherited `error`, `message` and `code` are written to the parcel, and the
 * Creator reads them back in that order, so the two must change together.
 */
class AdvErrorResponseModel(var until: String? = null): ErrorResponseModel() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(until)
        dest.writeString(error)
        dest.writeString(message)
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<AdvErrorResponseModel> {
        override fun createFromParcel(parcel: Parcel): AdvErrorResponseModel = AdvErrorResponseModel(parcel.readString()).apply {
            error = parcel.readString()
            message = parcel.readString()
            code = parcel.readString()
        }

        override fun newArray(size: Int): Array<AdvErrorResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvErrorResponseModel> = Creator()
    }
}
