/*
 * Wraps one page of a poll changelog response: the updated polls, the deleted poll ids, the
 * continuation token and a has-more flag. The secondary constructor parses the JSON response.
 * Missing updated or deleted lists become empty lists, but a missing next or has_more throws. Each
 * updated entry is built into a Poll through the given context and poll manager.
 */
package app.message.changelog

import app.chatmain.SendbirdContext
import app.json.getAsJsonObjectList
import app.json.getAsLongList
import app.json.getBooleanOrThrow
import app.json.getStringOrThrow
import app.poll2.PollManager
import com.google.gson.JsonObject
import poll.Poll

internal class PollChangeLogsResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val token: String,
    val hasMore: Boolean
) {
    /**
     * The newest updatedAt among the updated polls, or 0 when there are none; it is read only by
     * toString.
     */
    private val latestUpdatedTs: Long = updatedPolls.maxOfOrNull { it.updatedAt } ?: 0L

    constructor(
        context: SendbirdContext,
        pollManager: PollManager,
        response: JsonObject
    ) : this(
        response.getAsJsonObjectList("updated", emptyList()).map {
            Poll.newInstance(context, pollManager, it)
        },
        response.getAsLongList("deleted", emptyList()),
        response.getStringOrThrow("next"),
        response.getBooleanOrThrow("has_more")
    )

    override fun toString(): String {
        return "PollChangeLogsResult{" +
            "updatedPolls=" + updatedPolls +
            ", deletedPollIds=" + deletedPollIds +
            ", token='" + token + '\'' +
            ", hasMore=" + hasMore +
            ", latestUpdatedTs=" + latestUpdatedTs +
            '}'
    }
}
