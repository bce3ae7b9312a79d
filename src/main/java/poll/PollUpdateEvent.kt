/*
 * Wraps a poll update payload with its raw JSON, taking the poll id from "id" (-1 when absent) and
 * the message id from "message_id" (0 when absent).
 */
package poll

import app.json.getLongOrDefault
import com.google.gson.JsonObject

class PollUpdateEvent(
    val pollId: Long,
    val messageId: Long,
    internal val rawJson: JsonObject
) {
    override fun toString(): String {
        return "PollUpdateEvent(rawJson=$rawJson)"
    }

    companion object {
        @JvmStatic
        internal fun create(obj: JsonObject): PollUpdateEvent {
            val pollId = obj.getLongOrDefault("id", -1L)
            val messageId = obj.getLongOrDefault("message_id", 0L)
            return PollUpdateEvent(pollId, messageId, obj)
        }
    }
}
