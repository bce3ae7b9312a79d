/*
 * Pairs a session key with its product types and converts it to and from a JSON object. In that
 * object, services is one comma-joined string of each type's value.
 */
package app.session

import app.json.getStringOrNull
import cache.ProductType
import com.google.gson.JsonObject

class SessionKeyInfo(
    val sessionKey: String,
    val services: List<ProductType>,
) {
    fun toJson(): JsonObject = JsonObject().also {
        it.addProperty("session_key", sessionKey)
        it.addProperty("services", services.joinToString(",") { type -> type.value })
    }

    companion object {
        fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = json.getStringOrNull("session_key")
            val services = json.getStringOrNull("services")?.let {
                // Names that ProductType.from cannot map are dropped rather than failing the
                // parse. The result is null whenever either field is absent.
                it.split(",").mapNotNull { service -> ProductType.from(service) }
            }
            return if (sessionKey != null && services != null) {
                SessionKeyInfo(sessionKey, services)
            } else {
                null
            }
        }
    }
}
