/*
 * Parcelable fare record whose five JSON keys map to same-named fields; every field has a zero or
 * false default, so keys absent from input give zeros.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Parcelize
data class AdditionalFare(
    @SerializedKey("type")
    val type: Int = 0,
    @SerializedKey("selectable")
    val selectable: Boolean = false,
    @SerializedKey("max_price")
    val max_price: Double = 0.0,
    @SerializedKey("min_price")
    val min_price: Double = 0.0,
    @SerializedKey("price")
    val price: Double = 0.0
) : Parcelable
