/*
 * Holds an earlier PIN, two new-PIN entries and a token, all nullable and mapped to matching Gson
 * keys.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

data class RequestPinRegisterParam(
    @SerializedName("beforePin")
    val beforePin: String?,
    @SerializedName("pin1")
    val pin1: String?,
    @SerializedName("pin2")
    val pin2: String?,
    @SerializedName("token")
    val token: String?,
)
