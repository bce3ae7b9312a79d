/*
 * Pages through a channel's message history, one request per load call. Each request is anchored
 * at messageTimestamp, and the response moves that anchor to the oldest createdAt received. The
 * loading flag, guarded by the instance lock, rejects a second load while a response is pending;
 * such calls are not queued. A page shorter than limit clears hasMore, after which load answers
 * with an empty list and sends no request. On success the handler fetches the channel once, pushes
 * the parsed messages into the channel cache, clears loading and then delivers the messages.
 */
package chat.query

import app.broadcast.ChannelManager
import app.callback.MessageListHandler2
import app.channel.BaseChannel
import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Either
import app.json.Response
import app.json.ThreadUtils
import app.json.getAsJsonObjectList
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.ReplyType
import app.message.payload.MessagePayloadFilter
import chat.request.MessageListRequest2
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import params.MessageListParams2
import params.PreviousMessageListQueryParams

internal class MessageListQuery(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    params: PreviousMessageListQueryParams
) {
    val channelType = params.channelType
    val channelUrl = params.channelUrl
    /**
     * Stays null until the first successful response fetches the channel; later pages reuse it.
     */
    var channel: BaseChannel? = null
        internal set

    // Parameters
    val isLoading: Boolean
        /**
         * Read under the same lock that load and handleResponse use, so callers see the current
         * state of an in-flight request.
         */
        @Synchronized get() = loading
    private var loading = false
    var hasMore = true
        private set
    val customTypesFilter = params.customTypesFilter
    var messageTimestamp: Long = params.messageTimestamp
        private set
    val limit = params.limit
    val reverse = params.reverse
    val messageTypeFilter = params.messageTypeFilter
    /**
     * Each read returns a fresh copy, so callers cannot change the stored filter; null stays null.
     */
    val senderUserIdsFilter: List<String>? = params.senderUserIdsFilter
        get() = field?.toList()
    val replyType: ReplyType = params.replyType
    val messagePayloadFilter: MessagePayloadFilter = params.messagePayloadFilter
    val showSubchannelMessagesOnly: Boolean = params.showSubchannelMessagesOnly

    @Synchronized
    fun load(handler: MessageListHandler2?) {
        // A pending request makes the call fail at once with ERR_QUERY_IN_PROGRESS and a null
        // list.
        if (loading) {
            ThreadUtils.runOnThreadOption(handler) { it.onResult(null, SendbirdException("Query in progress.", ErrorCodes.ERR_QUERY_IN_PROGRESS)) }
            return
        }
        // Once the history is exhausted, callers get an empty list and no request is sent.
        if (!hasMore) {
            ThreadUtils.runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }
        loading = true
        val params = MessageListParams2(limit, /* nextLimit= */0, messageTypeFilter, customTypesFilter, senderUserIdsFilter,
                /* isInclusive= */false, reverse, messagePayloadFilter, replyType, showSubchannelMessagesOnly)
        val request = MessageListRequest2(channelType == ChannelType.OPEN, channelUrl,
                /* timestamp= */0, Either.Right(messageTimestamp), params)
        // The response arrives asynchronously; loading stays true until handleResponse clears it
        // on both the success and the failure branch.
        context.requestQueue.send(request) { response -> handleResponse(handler, response) }
    }

    private fun handleResponse(handler: MessageListHandler2?, response: Response<JsonObject>) {
        when (response) {
            is Response.Success -> {
                val list = response.value.getAsJsonObjectList("messages", emptyList())
                val baseMessages: MutableList<BaseMessage> = ArrayList()
                for (object_ in list) {
                    val m = MessageFactory.createMessage(context, channelManager, object_, channelUrl, channelType)
                    if (m != null) baseMessages.add(m)
                }
                synchronized(this) {
                    // The anchor only moves back in time: with an anchor of 1000 and messages
                    // created at 950 and 900, the anchor becomes 900, and an empty page keeps
                    // 1000.
                    messageTimestamp = baseMessages.map { message -> message.createdAt }.fold(messageTimestamp) { min, cur -> minOf(min, cur) }
                    // The count is taken after parsing, so entries that MessageFactory drops also
                    // shorten the page. With a limit of 20, a page of 12 ends paging.
                    if (baseMessages.size < limit) {
                        hasMore = false
                    }
                }

                // Handle notifications
                try {
                    if (channel == null) {
                        // The blocking fetch runs outside the lock; the check afterwards keeps
                        // whichever channel was assigned first if two responses race.
                        val fetched = channelManager.getChannelBlocking(channelType, true, channelUrl, true)
                        synchronized(this) { if (channel == null) channel = fetched }
                    }
                    if (baseMessages.isNotEmpty()) {
                        val ch = channel
                        if (ch != null) {
                            channelManager.channelCacheManager.upsertMessagesAndNotify(ch, baseMessages)
                        }
                    }
                } catch (ignore: SendbirdException) {
                }
                // Loading is cleared before the callback is dispatched, so the handler may start
                // the next load straight away. A SendbirdException from the fetch or the cache
                // update above has already been swallowed, so the messages are still delivered.
                synchronized(this) { loading = false }
                ThreadUtils.runOnThreadOption(handler) { it.onResult(baseMessages, null) }
            }
            is Response.Failure -> {
                // A failed request does not change the anchor or hasMore, so the same page can be
                // requested again.
                synchronized(this) { loading = false }
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, response.e) }
            }
        }
    }
}
