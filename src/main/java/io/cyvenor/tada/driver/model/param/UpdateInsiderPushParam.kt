/*
 * Wraps a list of raw Gson JSON objects sent under the messages key.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey
import com.google.gson.JsonObject

data class UpdateInsiderPushParam(
    @SerializedKey("messages")
    val messages: List<JsonObject>
)
