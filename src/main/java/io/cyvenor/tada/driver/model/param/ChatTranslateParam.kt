/*
 * Optional key and locale pair; both default to null.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

data class ChatTranslateParam(
    @SerializedKey("key") val key: String? = null,
    @SerializedKey("locale") val locale: String? = null
)
