/*
 * Wraps one QR image URL read from a keyed field; the URL defaults to an empty string.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import serialization.SerializedKey
import android.os.Parcelable

@kotlinx.android.parcel.Parcelize
data class QRImageModel(
    @SerializedKey("qr_image_url")
    val qr_image_url: String = "",
): Parcelable
