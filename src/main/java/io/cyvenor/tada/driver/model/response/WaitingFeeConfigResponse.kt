/*
 * Gson model pairing a required enabled flag with an optional config object.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class WaitingFeeConfigResponse(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("config")
    val config: ConfigResponse?=null
)
