package app.message

import app.json.getLongOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonObject

/**
 * A reaction added to or deleted from a message: which message, which key, by whom, and when.
 * [eKey] gives the current key for URLs that need it.
 */
class ReactionEventPayload(private val eKey: () -> String, obj: JsonObject) {
    val messageId: Long = obj.getLongOrDefault("msg_id", obj.getLongOrDefault("message_id", 0L))
    val key: String = obj.getStringOrDefault("reaction", obj.getStringOrDefault("key", ""))
    val userId: String = obj.getStringOrDefault("user_id", "")
    val operation: String = obj.getStringOrDefault("operation", "ADD")
    val updatedAt: Long = obj.getLongOrDefault("updated_at", 0L)

    val isAdded: Boolean get() = operation.equals("ADD", true)

    override fun toString(): String = "ReactionEventPayload(messageId=$messageId, key='$key', userId='$userId', operation=$operation)"
}
