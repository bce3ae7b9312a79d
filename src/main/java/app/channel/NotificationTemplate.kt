/*
 * Wraps a JsonObject and exposes it as JSON text.
 */
package app.channel

import com.google.gson.JsonObject

class NotificationTemplate internal constructor(private val obj: JsonObject) {
    /**
     * Re-serialized from obj on every read; nothing is cached.
     */
    val jsonPayload: String
        get() = obj.toString()

    override fun toString(): String {
        return "NotificationTemplate(jsonPayload='$jsonPayload')"
    }
}
