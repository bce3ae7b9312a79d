/*
 * Keyed type and identifier, plus optional appId, idtoken and accessToken that default to null and
 * may be omitted.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class ChangeIdentifierParam(
        @SerializedKey("type") val type: String,
        @SerializedKey("identifier") val identifier: String,
        @SerializedKey("appId") val appId: String? = null,
        @SerializedKey("idtoken") val idtoken: String? = null,
        @SerializedKey("accessToken") val accessToken: String? = null
)
