/*
 * Sign-up check parameters where phone, provider, identifier and appId are required, while idtoken
 * and accessToken default to null so callers can leave them out.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class CheckSignUpParam(
    @SerializedKey("phone") val phone: String,
    @SerializedKey("provider") val provider: String,
    @SerializedKey("identifier") val identifier: String,
    @SerializedKey("appId") val appId: String,
    @SerializedKey("idtoken") val idtoken: String? = null,
    @SerializedKey("accessToken") val accessToken: String? = null,
)
