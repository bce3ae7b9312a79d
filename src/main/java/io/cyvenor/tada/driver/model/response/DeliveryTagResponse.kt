/*
 * Holds a list of ParcelType items plus the first, last and empty flags from the JSON reply.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class DeliveryTagResponse(
    @SerializedName("content") val content: List<ParcelType>,
    @SerializedName("first") val first: Boolean,
    @SerializedName("last") val last: Boolean,
    @SerializedName("empty") val empty: Boolean)
