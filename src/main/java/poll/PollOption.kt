/*
 * Models one poll option and its vote count, keeping the count current from vote events and
 * converting the option to JSON and bytes. newInstance fills missing numeric fields with -1 from
 * server JSON, and toJson writes the last applied event time as "ts", so a restored option keeps
 * rejecting events older than it. get forwards a lookup to the poll manager and passes its result
 * on through dispatchResult.
 */
package poll

import app.callback.PollOptionResultHandler
import app.chatmain.SendbirdContext
import app.json.ThreadUtils
import app.json.getJsonArrayOrDefault
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import app.poll2.UpdatedVoteCount
import app.request3.RequestSender
import chat.init.SendbirdChat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import params.PollOptionRetrievalParams

data class PollOption internal constructor(
    val pollId: Long,
    val id: Long,
    val text: String,
    val createdBy: String?,
    val createdAt: Long,
    private var _voteCount: Long,
    private var _updatedAt: Long,
    private var lastPollVoteEventAppliedAt: Long,
    private val requestQueue: RequestSender
) {

    /**
     * voteCount and updatedAt expose the private mutable backing fields read-only; within this
     * class only applyPollVoteEvent changes the count.
     */
    val voteCount: Long
        get() = _voteCount

    val updatedAt: Long
        get() = _updatedAt

    /**
     * Returns `true` if the event is successfully applied to the current [PollOption] object.
     */
    internal fun applyPollVoteEvent(event: PollVoteEvent): Boolean {
        val data = event.rawJson
        // -1 marks a missing timestamp; it and a -1 poll id from PollVoteEvent.create both cause
        // the event to be rejected as malformed.
        val pollEventTimestamp = data.getLongOrDefault("ts", -1L)
        if (event.pollId == -1L || pollEventTimestamp == -1L) {
            Logger.w("malformed data from server:$data")
            return false
        }

        // Rejects only events strictly older than the last applied one; an equal timestamp still
        // applies. For example, with a last applied time of 100, an event at 100 goes through but
        // one at 99 does not.
        if (lastPollVoteEventAppliedAt > pollEventTimestamp) return false

        // Elements that are not objects, or for which UpdatedVoteCount.create returns null, are
        // dropped. If no remaining entry matches this option's id, the option stays unchanged and
        // the method returns false.
        val updatedVoteCount = data.getJsonArrayOrDefault("updated_vote_counts", JsonArray(0))
            .mapNotNull {
                val obj = it as? JsonObject?
                UpdatedVoteCount.create(obj)
            }

        val target = updatedVoteCount.find { it.optionId == id }
            ?: return false

        _voteCount = target.voteCount
        // Only a matched event advances the timestamp, so events that touch other options never
        // move this option's ordering guard.
        lastPollVoteEventAppliedAt = pollEventTimestamp
        return true
    }

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("poll_id", pollId)
            addProperty("id", id)
            addProperty("text", text)
            addProperty("vote_count", voteCount)
            addProperty("created_by", createdBy)
            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("ts", lastPollVoteEventAppliedAt)
        }
    }

    fun serialize(): ByteArray = serializer.serialize(this)

    companion object {
        private val serializer = object : MessageSerializer<PollOption>() {
            override fun fromJson(jsonObject: JsonObject): PollOption {
                // Rebuilds the option with the current context's request queue, because the queue
                // is not stored in the JSON.
                val context = SendbirdChat.sendbirdChatMain(false).context
                return PollOption.newInstance(context, jsonObject)
            }

            override fun toJson(instance: PollOption): JsonObject {
                return instance.toJson()
            }
        }

        @JvmStatic
        fun buildFromSerializedData(data: ByteArray): PollOption? {
            return serializer.deserialize(data) ?: serializer.deserialize(data, false)
        }

        const val POLL_OPTION_DEFAULT_ID = -1L

        private fun dispatchResult(handler: PollOptionResultHandler?, pollOption: PollOption?, e: SendbirdException?) {
            ThreadUtils.runOnThreadOption(handler) {
                it.onResult(pollOption, e)
            }
        }

        @JvmStatic
        fun get(params: PollOptionRetrievalParams, handler: PollOptionResultHandler?) {
            SendbirdChat.sendbirdChatMain.channelManager.pollManager.getPollOption(
                params.pollId,
                params.pollOptionId,
                params.channelType,
                params.channelUrl,
            ) { pollOption, e ->
                dispatchResult(handler, pollOption, e)
            }
        }

        internal fun newInstance(context: SendbirdContext, obj: JsonObject): PollOption {
            return PollOption(
                pollId = obj.getLongOrDefault("poll_id", -1L),
                id = obj.getLongOrDefault("id", POLL_OPTION_DEFAULT_ID),
                text = obj.getStringOrDefault("text", "POLL_OPTION_DEFAULT_TEXT"),
                createdBy = obj.getStringOrNull("created_by"),
                createdAt = obj.getLongOrDefault("created_at", -1L),
                _voteCount = obj.getLongOrDefault("vote_count", -1L),
                _updatedAt = obj.getLongOrDefault("updated_at", -1L),
                lastPollVoteEventAppliedAt = obj.getLongOrDefault("ts", -1L),
                requestQueue = context.requestQueue
            )
        }
    }
}
