/*
 * Adds an optional dialog title to the inherited error fields and maps the inherited code to a
 * RideAcceptStatus. The parcel layout and the Creator must keep the same field order. The
 * companion's CREATOR exposes a single Creator instance.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import app.driver.api.RideAcceptStatus

import android.os.Parcel
import android.os.Parcelable

/**
 * `title` and then the inherited `error`, `message` and `code` cross the parcel; the Creator reads
 * them back in that order.
 */
class DialogErrorResponseModel(val title: String? = null): ErrorResponseModel() {
    /**
     * Computed on every access rather than stored, so it follows later changes to code. A null
     * code yields null without calling RideAcceptStatus.fromCode.
     */
    val type: RideAcceptStatus?
        get() {
            return code?.let(RideAcceptStatus::fromCode)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(error)
        dest.writeString(message)
        dest.writeString(code)
    }

    class Creator : Parcelable.Creator<DialogErrorResponseModel> {
        override fun createFromParcel(parcel: Parcel): DialogErrorResponseModel = DialogErrorResponseModel(parcel.readString()).apply {
            error = parcel.readString()
            message = parcel.readString()
            code = parcel.readString()
        }

        override fun newArray(size: Int): Array<DialogErrorResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogErrorResponseModel> = Creator()
    }
}
