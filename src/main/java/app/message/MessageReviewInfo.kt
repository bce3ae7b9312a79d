package app.message

import app.json.getLongOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject

/**
 * The review state of a message held for moderation: [status] ("InReview" or "Approved") and, for
 * an approved edit, the id and time of the message it replaced.
 */
class MessageReviewInfo internal constructor(obj: JsonObject) {
    val status: String = obj.getStringOrNull("status") ?: ""
    val originalMessageId: Long? = obj.getLongOrNull("original_message_id")
    val originalMessageCreatedAt: Long? = obj.getLongOrNull("original_message_created_at")

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("status", status)
        originalMessageId?.let { addProperty("original_message_id", it) }
        originalMessageCreatedAt?.let { addProperty("original_message_created_at", it) }
    }

    override fun toString(): String = "MessageReviewInfo(status='$status', originalMessageId=$originalMessageId)"
}
