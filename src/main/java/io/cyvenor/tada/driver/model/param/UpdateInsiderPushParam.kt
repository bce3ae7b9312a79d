package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import com.google.gson.JsonObject as n_2

/**
 * messages has no default, unlike the other params, so callers must supply it.
 */
data class UpdateInsiderPushParam(
    @SerializedKey("messages")
    val messages: List<n_2>
)
