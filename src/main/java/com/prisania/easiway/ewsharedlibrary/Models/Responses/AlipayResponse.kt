/*
 * Carries an ok flag and an optional QR image model, written to a Parcel as an int for ok, a 0/1
 * presence marker, and then the nested model's own fields. The CREATOR reads them back in the same
 * order.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Responses

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.QRImageModel
import kotlinx.parcelize.parcelableCreator

data class AlipayResponse(
    @SerializedName("ok")
    val ok: Boolean = true,

    @SerializedName("alipay_response")
    val alipay_response: QRImageModel? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ok) 1 else 0)
        if (alipay_response == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alipay_response.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlipayResponse> =
            object : Parcelable.Creator<AlipayResponse> {
                // The presence int is read before the QRImageModel creator runs, so the parcel
                // position stays aligned. A 0 yields null and nothing further is read for the
                // image.
                override fun createFromParcel(parcel: Parcel) = AlipayResponse(
                   parcel.readInt() != 0,
                   if (parcel.readInt() == 0) null else parcelableCreator<QRImageModel>().createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<AlipayResponse?> = arrayOfNulls(size)
            }
    }
}
