/*
 * Holds a proxy phone result read from JSON, a failure flag and an identifier string, with no
 * parcel support.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class ProxyPhoneResponse(
    @SerializedName("proxyFailed")
    val proxyFailed: Boolean,
    @SerializedName("proxyIdentifier")
    val proxyIdentifier: String
)
