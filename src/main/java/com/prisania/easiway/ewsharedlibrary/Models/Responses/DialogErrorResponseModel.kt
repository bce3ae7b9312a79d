package com.prisania.easiway.ewsharedlibrary.Models.Responses

import app.driver.api.RideAcceptStatus

import android.os.Parcel
import android.os.Parcelable

/**
 * Only `title` crosses the parcel; the Creator reads exactly one string back.
 */
class DialogErrorResponseModel(val title: String? = null): ErrorResponseModel() {
    /**
     * Recomputed from the inherited `code` on every access, so it is never stored or parcelled.
     */
    val type: RideAcceptStatus?
        get() {
            return code?.let(RideAcceptStatus::fromCode)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<DialogErrorResponseModel> {
        override fun createFromParcel(parcel: Parcel): DialogErrorResponseModel = DialogErrorResponseModel(parcel.readString())

        override fun newArray(size: Int): Array<DialogErrorResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogErrorResponseModel> = Creator()
    }
}
