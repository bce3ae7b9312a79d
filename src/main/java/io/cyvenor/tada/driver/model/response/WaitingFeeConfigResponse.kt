package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * config may be null even when enabled is set.
 */
data class WaitingFeeConfigResponse(
    @c_2("enabled")
    val enabled: Boolean,
    @c_2("config")
    val config: ConfigResponse?=null
)
