/*
 * Wraps a poll vote payload with its raw JSON, taking the poll id from "poll_id" and the message
 * id from "message_id" (0 when absent).
 */
package poll

import app.json.getLongOrDefault
import com.google.gson.JsonObject

class PollVoteEvent(
    val pollId: Long,
    val messageId: Long,
    internal val rawJson: JsonObject
) {
    override fun toString(): String {
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }

    companion object {
        @JvmStatic
        internal fun create(obj: JsonObject): PollVoteEvent {
            // A -1 poll id here makes PollOption.applyPollVoteEvent reject the event as malformed.
            val pollId = obj.getLongOrDefault("poll_id", -1L)
            val messageId = obj.getLongOrDefault("message_id", 0L)
            return PollVoteEvent(pollId, messageId, obj)
        }
    }
}
