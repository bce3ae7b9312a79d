/*
 * Carries optional push-message fields between Android components as a Parcelable. As a plain
 * class, it gets no generated equals, hashCode or copy.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable

@kotlinx.android.parcel.Parcelize
class PushMessageModel(
        val description: String? = null,
        val msg: String? = null,
        val type: String? = null,
        val rentalNumber: Long? = null,
        val orderNumber: Long? = null,
        val rideId: String? = null
): Parcelable {
}
