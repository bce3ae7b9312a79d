/*
 * Holds a poll's state: its id, message id, title, options, vote counts, timestamps, status and
 * the ids of the options the current user voted for. Instances are built from server JSON by
 * newInstance and then changed in place by poll-update and vote events. An update event is applied
 * only if it is not older than the current state. toJson writes the same keys that newInstance and
 * updateFromJson read, which lets the companion serializer turn a Poll into bytes and back.
 * Equality looks only at id and messageId.
 */
package poll

import app.callback.PollResultHandler
import app.chatmain.SendbirdContext
import app.json.ThreadUtils
import app.json.getAsLongList
import app.json.getAsLongListOrNull
import app.json.getBooleanOrDefault
import app.json.getBooleanOrNull
import app.json.getJsonArrayOrNull
import app.json.getJsonElementOrNull
import app.json.getLongOrDefault
import app.json.getLongOrNull
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import app.poll2.PollManager
import chat.init.SendbirdChat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import params.PollCreateParams
import params.PollRetrievalParams

/**
 * Most properties come in through underscore-named parameters that seed mutable properties, while
 * context and pollManager stay private and are passed on by copy.
 */
class Poll internal constructor(
    private val context: SendbirdContext,
    private val pollManager: PollManager,
    @get:JvmName("getId") val id: Long,
    @get:JvmName("getMessageId") val messageId: Long,
    _title: String,
    _data: PollData?,
    _voterCount: Long,
    _options: List<PollOption>,
    _createdBy: String?,
    _allowUserSuggestion: Boolean,
    _allowMultipleVotes: Boolean,
    _createdAt: Long,
    _updatedAt: Long,
    _closeAt: Long,
    _status: PollStatus,
    _votedPollOptionIds: List<Long>
) {
    /**
     * Each property below can be read publicly but set only inside the module, and the
     * JvmSynthetic setter keeps it from Java callers, so only event handling and construction
     * change a poll.
     */
    @set:JvmSynthetic @get:JvmName("getTitle")
    var title: String = _title
        internal set

    @set:JvmSynthetic @get:JvmName("getData")
    var data: PollData? = _data
        internal set

    @set:JvmSynthetic @get:JvmName("getVoterCount")
    var voterCount: Long = _voterCount
        internal set

    @set:JvmSynthetic @get:JvmName("getOptions")
    var options: List<PollOption> = _options
        internal set

    @set:JvmSynthetic @get:JvmName("getCreatedBy")
    var createdBy: String? = _createdBy
        internal set

    @set:JvmSynthetic @get:JvmName("getAllowUserSuggestion")
    var allowUserSuggestion: Boolean = _allowUserSuggestion
        internal set

    @set:JvmSynthetic @get:JvmName("getAllowMultipleVotes")
    var allowMultipleVotes: Boolean = _allowMultipleVotes
        internal set

    @set:JvmSynthetic @get:JvmName("getCreatedAt")
    var createdAt: Long = _createdAt
        internal set

    @set:JvmSynthetic @get:JvmName("getUpdatedAt")
    var updatedAt: Long = _updatedAt
        internal set

    @set:JvmSynthetic @get:JvmName("getCloseAt")
    var closeAt: Long = _closeAt
        internal set

    @set:JvmSynthetic @get:JvmName("getStatus")
    var status: PollStatus = _status
        internal set

    /**
     * Kept as a subset of the current options' ids by applyPollUpdateEvent; applyPollVoteEvent
     * does not filter it.
     */
    @set:JvmSynthetic @get:JvmName("getVotedPollOptionIds")
    var votedPollOptionIds: List<Long> = _votedPollOptionIds
        internal set

    /**
     * Partial merge: a field changes only when its key is present and parses, so an event that
     * carries just some fields leaves the rest as they are.
     */
    private fun updateFromJson(obj: JsonObject) {
        obj.getStringOrNull("title")?.let { title = it }
        // If PollData.create returns null, the old data stays in place rather than being cleared.
        obj.getJsonElementOrNull("data")?.let { PollData.create(it)?.let { d -> data = d } }
        obj.getLongOrNull("voter_count")?.toLong()?.let { voterCount = it }
        // Non-object array entries and options that PollOption.newInstance rejects are dropped,
        // and the resulting list replaces the whole option list, even if it is empty.
        obj.getJsonArrayOrNull("options")
            ?.mapNotNull { it.takeIf { element -> element.isJsonObject }?.asJsonObject }
            ?.mapNotNull { obj -> PollOption.newInstance(context, obj) }
            ?.let { options = it }
        obj.getStringOrNull("created_by")?.let { createdBy = it }
        obj.getBooleanOrNull("allow_user_suggestion")?.let { allowUserSuggestion = it }
        obj.getBooleanOrNull("allow_multiple_votes")?.let { allowMultipleVotes = it }
        obj.getLongOrNull("created_at")?.toLong()?.let { createdAt = it }
        obj.getLongOrNull("updated_at")?.toLong()?.let { updatedAt = it }
        obj.getLongOrNull("close_at")?.toLong()?.let { closeAt = it }
        // An unknown status string gives null from PollStatus.from and keeps the current status.
        obj.getStringOrNull("status")?.let { s -> PollStatus.from(s)?.let { status = it } }
        obj.getAsLongListOrNull("voted_option_ids")
            ?.let { votedPollOptionIds = it }
    }

    /**
     * Compares the later of the poll's and its options' newest updatedAt with the same value from
     * the event. Example: poll updatedAt 100 with options up to 150 gives 150; an event at 120
     * with options up to 140 gives 140; 150 > 140, so the event is treated as stale.
     */
    private fun isNewerThan(
        updatedAt: Long,
        options: List<PollOption>,
    ): Boolean {
        val pollUpdatedAt = this.updatedAt
        // An empty option list falls back to POLL_DEFAULT_TS (-1), so an option-less side is
        // judged by the poll timestamp alone.
        val optionUpdatedAt =
            this.options
                .maxByOrNull { it.updatedAt }
                ?.updatedAt
                ?: POLL_DEFAULT_TS
        val eventOptionUpdatedAt =
            options
                .maxByOrNull { it.updatedAt }
                ?.updatedAt
                ?: POLL_DEFAULT_TS
        // The comparison is strict, so an event with equal timestamps is still applied.
        return kotlin.math.max(pollUpdatedAt, optionUpdatedAt) > kotlin.math.max(updatedAt, eventOptionUpdatedAt)
    }

    /**
     * Returns true only when the event was merged; a different poll id or an older event leaves
     * the poll unchanged and returns false.
     */
    fun applyPollUpdateEvent(event: PollUpdateEvent): Boolean {
        if (this.id != event.pollId) {
            Logger.warn("current poll id is ${this.id} but tried to apply PEDI with poll id ${event.pollId}")
            return false
        }
        // A missing updated_at counts as -1, so such an event is applied only if this poll's
        // timestamps are also -1 or lower.
        val updatedAt = event.rawJson.getLongOrDefault("updated_at", POLL_DEFAULT_TS)
        val eventOptions =
            event.rawJson
                .getJsonArrayOrNull("options")
                ?.mapNotNull { it.takeIf { el -> el.isJsonObject }?.asJsonObject }
                ?.mapNotNull { obj -> PollOption.newInstance(context, obj) }
                ?: emptyList()
        if (isNewerThan(updatedAt, eventOptions)) {
            Logger.info("current poll's updated at(${this.updatedAt}) is bigger than event's updated at(${event.rawJson}).")
            return false
        }
        // Merges only after the staleness check, so an older event cannot undo newer state.
        updateFromJson(event.rawJson)
        // update voted option ids
        val allOptionIds = this.options.map { it.id }.toSet()
        // Drops voted ids for options that no longer exist. Example: voted [1, 2] and options now
        // with ids 2 and 3 give [2]; order follows the voted list, and duplicates are removed.
        this.votedPollOptionIds = this.votedPollOptionIds.toSet().intersect(allOptionIds).toList()
        return true
    }

    // Result of Poll Vote Event
    fun applyPollVoteEvent(event: PollVoteEvent): Boolean {
        // Vote events do no timestamp check, unlike update events; only the poll id has to match.
        if (id != event.pollId) {
            Logger.warn("current poll id is ${id} but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }

        // update each poll option
        this.options.forEach { option ->
            option.applyPollVoteEvent(event)
        }

        // Also picks up fields such as voter_count or voted_option_ids when the vote payload
        // includes them.
        updateFromJson(event.rawJson)

        return true
    }

    /**
     * Builds a new Poll with the same context and pollManager; any argument left out takes the
     * current value, and options refers to the same list and PollOption objects.
     */
    internal fun copy(
        id: Long = this.id,
        messageId: Long = this.messageId,
        title: String = this.title,
        data: PollData? = this.data,
        voterCount: Long = this.voterCount,
        options: List<PollOption> = this.options,
        createdBy: String? = this.createdBy,
        allowUserSuggestion: Boolean = this.allowUserSuggestion,
        allowMultipleVotes: Boolean = this.allowMultipleVotes,
        createdAt: Long = this.createdAt,
        updatedAt: Long = this.updatedAt,
        closeAt: Long = this.closeAt,
        status: PollStatus = this.status,
        votedPollOptionIds: List<Long> = this.votedPollOptionIds
    ): Poll {
        return Poll(
            context = this.context,
            pollManager = this.pollManager,
            id = id,
            messageId = messageId,
            _title = title,
            _data = data,
            _voterCount = voterCount,
            _options = options,
            _createdBy = createdBy,
            _allowUserSuggestion = allowUserSuggestion,
            _allowMultipleVotes = allowMultipleVotes,
            _createdAt = createdAt,
            _updatedAt = updatedAt,
            _closeAt = closeAt,
            _status = status,
            _votedPollOptionIds = votedPollOptionIds
        )
    }

    /**
     * Two polls are equal when id and messageId match, whatever their title, options or votes, so
     * an updated poll still equals its older snapshot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Poll

        if (this.id != other.id) return false
        if (this.messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, which keeps hash-based collections consistent with
        // it.
        return id.hashCode() * 31 + messageId.hashCode()
    }

    @SuppressWarnings("unused")
    companion object {
        private fun dispatchCreateResult(
            handler: PollResultHandler?,
            poll: Poll?,
            e: SendbirdException?,
        ) {
            // The result goes through ThreadUtils.runOnThreadOption with the nullable handler,
            // which decides how and where onResult is called.
            ThreadUtils.runOnThreadOption(handler) { it.onResult(poll, e) }
        }

        private fun dispatchGetResult(
            handler: PollResultHandler?,
            poll: Poll?,
            e: SendbirdException?,
        ) {
            // Same dispatch as dispatchCreateResult, kept separate for the get path.
            ThreadUtils.runOnThreadOption(handler) { it.onResult(poll, e) }
        }

        /**
         * Returns the first non-null result of the two deserialize calls, so the second call runs
         * only when the first yields null.
         */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): Poll? =
            serializer.deserialize(data) ?: serializer.deserialize(data, false)

        /**
         * Used as the id when the JSON has no id field.
         */
        const val POLL_DEFAULT_ID = -1L
        /**
         * Marks a missing timestamp; -1 sorts below any real timestamp in isNewerThan.
         */
        const val POLL_DEFAULT_TS = -1L
        private val serializer: MessageSerializer<Poll> =
            object : MessageSerializer<Poll>() {
                override fun fromJson(jsonObject: JsonObject): Poll {
                    // Deserialized polls take their context and poll manager from the chat main
                    // instance instead of from the bytes.
                    val sendbird = SendbirdChat.sendbirdChatMain(false)
                    return Poll.newInstance(sendbird.context, sendbird.channelManager.pollManager, jsonObject)
                }

                override fun toJson(instance: Poll): JsonObject = instance.toJson()
            }

        @JvmStatic
        fun create(
            params: PollCreateParams,
            handler: PollResultHandler?
        ) {
            // The poll manager gets params.copy() instead of the caller's object, and its callback
            // goes to dispatchCreateResult.
            SendbirdChat.sendbirdChatMain.channelManager.pollManager.createPoll(params.copy()) { poll, ex ->
                dispatchCreateResult(handler, poll, ex)
            }
        }

        @JvmStatic
        fun get(
            params: PollRetrievalParams,
            handler: PollResultHandler?
        ) {
            // Same flow as create, routed to pollManager.getPoll and dispatchGetResult.
            SendbirdChat.sendbirdChatMain.channelManager.pollManager.getPoll(params.copy()) { poll, ex ->
                dispatchGetResult(handler, poll, ex)
            }
        }

        /**
         * Each missing key gets a default: id -1, message id 0, placeholder strings for title and
         * creator, false for the flags, -1 for counts and timestamps, and empty lists for options
         * and voted ids.
         */
        internal fun newInstance(
            context: SendbirdContext,
            pollManager: PollManager,
            obj: JsonObject,
        ): Poll {
            val id = obj.getLongOrDefault("id", POLL_DEFAULT_ID)
            val messageId = obj.getLongOrDefault("message_id", 0L)
            val title = obj.getStringOrDefault("title", "DEFAULT_POLL_TITLE")
            // Uses obj.get, so a missing "data" key passes null to PollData.create.
            val data = PollData.create(obj.get("data"))
            val voterCount = obj.getLongOrDefault("voter_count", -1L)
            val options =
                obj
                    .getJsonArrayOrNull("options")
                    ?.mapNotNull { it.takeIf { element -> element.isJsonObject }?.asJsonObject }
                    ?.mapNotNull { obj -> PollOption.newInstance(context, obj) }
                    ?: emptyList()
            val createdBy = obj.getStringOrDefault("created_by", "POLL_DETAILS_DEFAULT_CREATED_BY")
            val allowUserSuggestion = obj.getBooleanOrDefault("allow_user_suggestion", false)
            val allowMultipleVotes = obj.getBooleanOrDefault("allow_multiple_votes", false)
            val createdAt = obj.getLongOrDefault("created_at", -1L)
            val updatedAt = obj.getLongOrDefault("updated_at", -1L)
            val closeAt = obj.getLongOrDefault("close_at", -1L)
            // A null or missing status string goes straight to PollStatus.from, which decides the
            // fallback.
            val status = PollStatus.from(obj.getStringOrNull("status"))

            val votedPollOptionIds =
                obj
                    .getAsLongList("voted_option_ids", emptyList())

            return Poll(
                context = context,
                pollManager = pollManager,
                id = id,
                messageId = messageId,
                _title = title,
                _data = data,
                _voterCount = voterCount,
                _options = options,
                _createdBy = createdBy,
                _allowUserSuggestion = allowUserSuggestion,
                _allowMultipleVotes = allowMultipleVotes,
                _createdAt = createdAt,
                _updatedAt = updatedAt,
                _closeAt = closeAt,
                _status = status,
                _votedPollOptionIds = votedPollOptionIds
            )
        }
    }

    /**
     * Bytes from here can be read back with buildFromSerializedData.
     */
    fun serialize(): ByteArray = serializer.serialize(this)

    @JvmSynthetic
    internal fun toJson(): JsonObject =
        JsonObject()
            .apply {
                addProperty("id", this@Poll.id)
                addProperty("message_id", this@Poll.messageId)
                addProperty("title", this@Poll.title)
                // A null data or createdBy is written as JSON null, which Gson stores as JsonNull.
                add("data", this@Poll.data?.toJson())
                addProperty("voter_count", this@Poll.voterCount)

                add(
                    "options",
                    JsonArray().apply {
                        this@Poll.options.forEach {
                            add(it.toJson())
                        }
                    }
                )

                addProperty("created_by", this@Poll.createdBy)
                addProperty("allow_user_suggestion", this@Poll.allowUserSuggestion)
                addProperty("allow_multiple_votes", this@Poll.allowMultipleVotes)
                addProperty("created_at", this@Poll.createdAt)
                addProperty("updated_at", this@Poll.updatedAt)
                addProperty("close_at", this@Poll.closeAt)
                // Writes the status's value string, the form that PollStatus.from parses back on
                // reading.
                addProperty("status", this@Poll.status.value)

                // Written as a plain array of numbers, the form getAsLongList reads in
                // newInstance.
                add(
                    "voted_option_ids",
                    JsonArray().apply {
                        this@Poll.votedPollOptionIds.forEach {
                            add(it)
                        }
                    }
                )
            }

    /**
     * Lists every property, including options through their own toString, which makes the log
     * lines in the apply methods easy to compare.
     */
    override fun toString(): String {
        return "Poll(id=$id, messageId=$messageId, title='$title', " +
                "data=$data, voterCount=$voterCount, " +
                "options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, " +
                "allowMultipleVotes=$allowMultipleVotes, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, " +
                "votedPollOptionIds=$votedPollOptionIds)"
    }
}
