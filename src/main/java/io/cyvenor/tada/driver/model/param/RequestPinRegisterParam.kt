package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four fields may be null, and nothing here checks that pin1 matches pin2.
 */
data class RequestPinRegisterParam(
    @c_2("beforePin")
    val beforePin: String?,
    @c_2("pin1")
    val pin1: String?,
    @c_2("pin2")
    val pin2: String?,
    @c_2("token")
    val token: String?,
)
