package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other response types here, this class is not Parcelable.
 */
data class ProxyPhoneResponse(
    @c_2("proxyFailed")
    val proxyFailed: Boolean,
    @c_2("proxyIdentifier")
    val proxyIdentifier: String
)
