package com.prisania.easiway.ewsharedlibrary.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only _events is parcelled, null included; events is recomputed from it after unparcelling.
 */
@Parcelize
data class AdditionalProductMeta(
    val original_price: Double? = null,

    @SerializedName("events") val _events: List<Event>? = emptyList()
) : Parcelable {
    // Never null: falls back to an empty list when no events were set
    @IgnoredOnParcel
    val events: List<Event>
        get() = _events ?: emptyList()
}
