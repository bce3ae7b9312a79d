/*
 * Holds three boolean flags read from a JsonObject and writes them back under the same snake_case
 * keys in toJson, so a round trip keeps the values.
 */
package app.message

import app.json.getBooleanOrDefault
import com.google.gson.JsonObject

data class MessageEvents(
    val sendPushNotification: Boolean,
    val updateUnreadCount: Boolean,
    val updateLastMessage: Boolean
) {
    /**
     * Each read passes true as the default to getBooleanOrDefault, so an empty object turns on all
     * three flags.
     */
    constructor(obj: JsonObject) : this(
        sendPushNotification = getBooleanOrDefault(obj, "send_push_notification", true),
        updateUnreadCount = getBooleanOrDefault(obj, "update_unread_count", true),
        updateLastMessage = getBooleanOrDefault(obj, "update_last_message", true)
    )

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("send_push_notification", sendPushNotification)
            addProperty("update_unread_count", updateUnreadCount)
            addProperty("update_last_message", updateLastMessage)
        }
    }
}
