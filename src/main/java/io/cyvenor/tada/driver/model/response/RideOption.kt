/*
 * Describes one priced option on a ride; the raw integer type stays private and is exposed only
 * through the typed accessor.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideOption(
    @SerializedKey("id") val id: Long? = null,
    @SerializedKey("type") private val _type: Int,
    @SerializedKey("price") val price: Double,
    @SerializedKey("currency") val currency: String? = null,
    @SerializedKey("name") val name: String? = null,
    @SerializedKey("shouldDisplayOnJobCard") val shouldDisplayOnJobCard: Boolean = false
) : Parcelable {
    /**
     * Converted on every read, so a code such as 42 yields ETC.
     */
    val type: RideOptionType
        get() = RideOptionType.fromValue(_type)
}
