package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both pin and token may be null; nothing is validated here.
 */
data class RequestPinVerificationParam(
    @c_2("pin")
    val pin: String?,
    @c_2("token")
    val token: String?
)
