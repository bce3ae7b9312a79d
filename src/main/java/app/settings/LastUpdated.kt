/*
 * Wraps a last-updated timestamp read from JSON and writes it back under the same key. It falls
 * back to zero when the object or field is missing.
 */
package app.settings

import app.json.getLongOrDefault
import com.google.gson.JsonObject

class LastUpdated(json: JsonObject?) {
    val lastUpdatedAt: Long = when (json) {
        null -> 0L
        else -> json.getLongOrDefault("last_updated_at", 0L)
    }

    internal fun toJson(): JsonObject {
        return JsonObject().also { json ->
            json.addProperty("last_updated_at", lastUpdatedAt)
        }
    }
}
