package com.prisania.easiway.ewsharedlibrary.Models.Responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Only `until` is written to the parcel, and the Creator reads exactly one string back, so the two
 * must change together.
 */
class AdvErrorResponseModel(var until: String? = null): ErrorResponseModel() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(until)
    }

    class Creator : Parcelable.Creator<AdvErrorResponseModel> {
        override fun createFromParcel(parcel: Parcel): AdvErrorResponseModel = AdvErrorResponseModel(parcel.readString())

        override fun newArray(size: Int): Array<AdvErrorResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvErrorResponseModel> = Creator()
    }
}
