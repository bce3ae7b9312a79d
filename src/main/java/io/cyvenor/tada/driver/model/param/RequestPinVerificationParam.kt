/*
 * Pairs a PIN with a token, both nullable, under matching Gson keys.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

data class RequestPinVerificationParam(
    @SerializedName("pin")
    val pin: String?,
    @SerializedName("token")
    val token: String?
)
