package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries one page of ParcelType items with its first, last and empty flags.
 */
data class DeliveryTagResponse(
    @c_2("content") val content: List<ParcelType>,
    @c_2("first") val first: Boolean,
    @c_2("last") val last: Boolean,
    @c_2("empty") val empty: Boolean)
