/*
 * Represents a feed channel as a thin layer over a GroupChannel built from the same JSON object.
 * The layer forwards url, name, createdAt and the unread and read-state values to that wrapped
 * channel, and keeps only the category filter flag and the notification categories itself.
 * update() refreshes both layers and, when myLastRead has grown, tells the channel manager. The
 * mark-as-read calls send a MarkMessagesAsReadRequest and, on success, change the wrapped
 * channel's counts, upsert and broadcast the channel, and only then call the handler. The
 * companion's getChannel and refresh run blocking fetches on the channel worker executor and
 * report through the handler.
 */
package app.channel

import app.broadcast.ChannelManager
import app.callback.FeedChannelResultHandler
import app.callback.CompletionHandler
import app.callback.OpenChannelEventHandler
import app.channel.collection.NotificationCollection
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.groupchannel.request.MarkMessagesAsReadRequest
import app.json.Milliseconds
import app.json.Response
import app.json.ThreadPools
import app.json.ThreadUtils
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getIntOrNull
import app.json.getLongOrNull
import app.json.submitIfEnabled
import app.json.submitOnce
import app.json.toJsonArray
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message2.MessageManager
import app.user.Member
import app.user.MemberState
import chat.init.SendbirdChat
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import java.util.concurrent.Callable
import logging.Logger
import params.MessageListParams2

class FeedChannel internal constructor(context: SendbirdContext, channelManager: ChannelManager, messageManager: MessageManager, obj: JsonObject) : BaseChannel(context, messageManager, channelManager, obj) {

    /**
     * Holds the real channel state and is built from the same obj as the superclass. Property
     * initializers and init blocks run in the order they are written, so this must stay above the
     * init block that calls update().
     */
    internal val groupChannel = GroupChannel(context, channelManager, messageManager, obj)

    override val channelType: ChannelType get() = ChannelType.FEED

    override var url: String
        get() = groupChannel.url
        /**
         * The setter writes straight into the wrapped channel's field, so this channel and the
         * group channel can never hold different urls.
         */
        protected set(value) { groupChannel._url = value }

    override var name: String
        get() = groupChannel.name
        protected set(value) { groupChannel._name = value }

    override var createdAt: Long
        get() = groupChannel.createdAt
        protected set(value) { groupChannel._createdAt = Milliseconds(value) }

    // The followings are dynamic values from GroupChannel
    val lastMessage: BaseMessage? get() = groupChannel.lastMessage
    val memberCount: Int get() = groupChannel.memberCount
    val members: List<Member> get() = groupChannel.members
    val myLastRead: Long get() = groupChannel.myLastRead
    val myMemberState: MemberState get() = groupChannel.myMemberState
    val unreadMessageCount: Int get() = groupChannel.unreadMessageCount
    /**
     * Reads the private flag that update() sets from "is_category_filter_enabled".
     */
    val isCategoryFilterEnabled: Boolean get() = categoryFilterEnabled
    val isTemplateLabelEnabled: Boolean get() = groupChannel.isTemplateLabelEnabled

    private var categoryFilterEnabled: Boolean = false

    var notificationCategories: List<NotificationCategory> = listOf()
        private set

    /**
     * The myLastRead value last recorded by update() or notifyMyLastReadUpdated(). A value of 0
     * means nothing has been recorded yet, so the first update only stores a value and sends no
     * notification.
     */
    internal var prevMyLastRead: Long = 0L

    /**
     * Runs after the field initializers above it. If it moved above them, categoryFilterEnabled,
     * the categories and prevMyLastRead would be reset to their defaults after update() had set
     * them.
     */
    init {
        update(obj)
    }

    override fun summarizedToString(): String {
        return "FeedChannel(" +
                "groupChannel=${groupChannel.summarizedToString()} " +
                "${super.summarizedToString()}, " +
                "isCategoryFilterEnabled=$categoryFilterEnabled, " +
                "isLabelEnabled=$isTemplateLabelEnabled, " +
                "categories=$notificationCategories)"
    }

    @Synchronized
    override fun toJson(obj: JsonObject): JsonObject {
        // The group channel writes its fields first. channel_type is then overwritten with FEED,
        // so that a FeedChannel rebuilt from this JSON, as in cloneChannel, keeps the feed type.
        groupChannel.toJson(obj)
        obj.addProperty("channel_type", ChannelType.FEED.value)
        obj.addProperty("is_category_filter_enabled", categoryFilterEnabled)
        obj.add("categories", toJsonArray(this.notificationCategories.map { it.toJson() }))
        return obj
    }

    override fun toString(): String {
        return "FeedChannel(" +
                "groupChannel=$groupChannel) " +
                "${super.toString()}, " +
                "isCategoryFilterEnabled=$categoryFilterEnabled, " +
                "isLabelEnabled=$isTemplateLabelEnabled, " +
                "categories=$notificationCategories"
    }

    override fun update(obj: JsonObject) {
        groupChannel.update(obj)
        categoryFilterEnabled = obj.getBooleanOrDefault("is_category_filter_enabled", false)
        // A missing key gives an empty list. Any entry whose NotificationCategory constructor
        // throws a SendbirdException is silently dropped, not failing the whole update.
        this.notificationCategories = obj.getAsJsonObjectList("categories", listOf()).mapNotNull {
            try {
                NotificationCategory(it)
            } catch (e: SendbirdException) {
                null
            }
        }

        // Example: with prev 0, the first update only records the value. With prev 1000 and a new
        // myLastRead of 1500, it notifies. An equal or lower value does not notify.
        val notify_myLastReadUpdated = (prevMyLastRead != 0L && prevMyLastRead < myLastRead)
        prevMyLastRead = myLastRead
        if (notify_myLastReadUpdated)
            // The notification is handed to a thread pool under the key "ntf-mlr" and does not run
            // inline on the caller's thread.
            ThreadPools.submitOnce("ntf-mlr") { notifyMyLastReadUpdated() }
    }

    /**
     * Makes an independent copy by serialising this channel to JSON and constructing a new
     * FeedChannel with the same context and managers.
     */
    fun cloneChannel(): FeedChannel = FeedChannel(context, channelManager, messageManager, this.toJson())

    fun markAsRead(handler: CompletionHandler?) {
        // Uses forceBroadcast = false, so listeners are told only when the unread count was above
        // zero.
        markAsRead(false, handler)
    }

    fun markAsRead(messages: List<BaseMessage>, handler: CompletionHandler?) {
        Logger.debug(">> FeedChannel::markAsRead() by messages")
        // Keeps only messages that are not yet READ, belong to a feed channel, and have this
        // channel's url.
        val messages2 = messages.filter { it.notificationMessageStatus != NotificationMessageStatus.READ && it.channelType == ChannelType.FEED && it.channelUrl == url }
        // Clones are marked READ and the caller's message objects are left unchanged. Any clone
        // that comes back null is dropped.
        val messages3 = messages2.mapNotNull { BaseMessage.clone(it)?.apply { notificationMessageStatus = NotificationMessageStatus.READ } }
        // If nothing is left to mark, the handler gets a null result (success) and no request is
        // sent.
        if (messages3.isEmpty()) {
            ThreadUtils.runOnThreadOption(handler) { it.onResult(null) }
            return
        }

        val messageIds = messages3.map { it.messageId }

        // This request names the exact message IDs, unlike the channel-wide request in the
        // overload below.
        MarkMessagesAsReadRequest(channelUrl = url, currentUser = SendbirdChat.currentUser, messageIds = messageIds).let { req ->
            context.requestQueue.send(req, requestHandler = { response -> onMessagesMarkedAsRead(handler, messages3, response) })
        }
    }

    internal fun markAsRead(forceBroadcast: Boolean, handler: CompletionHandler?) {
        Logger.debug(">> FeedChannel::markAsRead()")
        // This request carries no message IDs and marks the whole channel as read.
        MarkMessagesAsReadRequest(channelUrl = url, currentUser = SendbirdChat.currentUser).let { req ->
            context.requestQueue.send(req, requestHandler = { response -> onMarkedAsRead(forceBroadcast, response, handler) })
        }
    }

    /**
     * The params are copied, so changes the caller makes later do not reach the collection. By
     * default it starts from Long.MAX_VALUE and prefetches on reconnect.
     */
    internal fun createNotificationCollection(messageListParams: MessageListParams2, startingPoint: Long = Long.MAX_VALUE, messageCollectionHandler: OpenChannelEventHandler? = null): NotificationCollection {
        return SendbirdChat.sendbirdChatMain.createNotificationCollection(
            channel = this,
            messageListParams = messageListParams.copy(),
            startingPoint = startingPoint,
            notificationCollectionHandler = messageCollectionHandler,
            prefetchMessagesOnReconnect = true
        )
    }

    /**
     * Logs that [message] was clicked.
     *
     * @return false if the message isn't a feed channel message, otherwise whether the stat was appended
     */
    fun logClicked(message: BaseMessage): Boolean {
        // Only the message's channel type is checked, not whether it belongs to this channel's
        // url.
        if (message.channelType != ChannelType.FEED) {
            Logger.warn("Only FeedChannel message is allowed")
            return false
        }
        return channelManager.appendNotificationStat("clicked", listOf(message))
    }

    /**
     * Logs a custom event with [topic] for the feed channel messages in [messages].
     *
     * @return false if there are too many messages or the topic is empty or too long, otherwise whether the stat was appended
     */
    fun logCustom(topic: String, messages: List<BaseMessage>): Boolean {
        return logCustom(topic, messages, LOG_CUSTOM_LIMIT)
    }

    @Deprecated("Use logViewed(messages: List<BaseMessage>) instead.", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("logViewed(List<BaseMessage>)"))
    fun logImpression(messages: List<BaseMessage>): Boolean {
        // Because of DeprecationLevel.ERROR, Kotlin callers cannot compile against this method. It
        // uses the same 30-message limit as logViewed.
        return logViewed(messages, LOG_VIEWED_LIMIT)
    }

    /**
     * Logs that the feed channel messages in [messages] were viewed.
     */
    fun logViewed(messages: List<BaseMessage>): Boolean {
        return logViewed(messages, LOG_VIEWED_LIMIT)
    }

    internal fun logViewed(messages: List<BaseMessage>, limit: Int): Boolean {
        // The limit is checked against the whole list before non-feed messages are filtered out.
        // Example: 31 messages with a limit of 30 return false even if only 10 of them are feed
        // messages.
        if (messages.size > limit) {
            Logger.warn("Impression log count is limited to $limit")
            return false
        }
        // Non-feed messages are dropped silently, not rejected.
        return channelManager.appendNotificationStat("viewed", messages.filter { it.channelType == ChannelType.FEED })
    }

    internal fun logCustom(topic: String, messages: List<BaseMessage>, limit: Int): Boolean {
        if (messages.size > limit) {
            Logger.warn("Custom log count is limited to $limit")
            return false
        }

        // Valid topics are 1 to 15 characters long. A 16-character topic returns false before
        // anything is appended.
        if (topic.isEmpty() || topic.length > MAX_TOPIC_LENGTH) {
            Logger.warn("Topic is empty or too long, max length is $MAX_TOPIC_LENGTH")
            return false
        }

        return channelManager.appendNotificationStat("custom", messages.filter { it.channelType == ChannelType.FEED }, topic)
    }

    /**
     * Refetches this channel's data and does not return a channel. The handler gets null on
     * success or the exception on failure.
     */
    fun refresh(handler: CompletionHandler?) {
        val channelManager = channelManager
        val channelType = ChannelType.FEED
        val channelUrl = url

        if (channelUrl.isEmpty()) {
            val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger.warn(e.message)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(e) }
            return
        }

        // If submitIfEnabled returns null, the task never ran, and the elvis branch reports
        // ERR_REQUEST_FAILED to the handler.
        submitIfEnabled(channelManager.channelWorkerExecutor, Callable {
            try {
                channelManager.getChannelBlocking(channelType, false, channelUrl, false)
            } catch (e: SendbirdException) {
                ThreadUtils.runOnThreadOption(handler) { it.onResult(e) }
                return@Callable
            }

            ThreadUtils.runOnThreadOption(handler) { it.onResult(null/* SUCCESS */) }
        }) ?: run {
            val sbe = SendbirdException("Couldn't handle getChannel() in worker.", ErrorCodes.ERR_REQUEST_FAILED)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(sbe) }
        }
    }

    /**
     * On success, the server's "ts" (when there is a current user) moves the read receipt forward.
     * The unread counts are then cleared, the channel is stored and broadcast, and the handler is
     * called last.
     */
    private fun onMarkedAsRead(forceBroadcast: Boolean, response: Response<JsonObject>, completionHandler: CompletionHandler?) {
        if (response is Response.Success) {
            val currentUser = context.currentUser
            val gc = groupChannel

            if (currentUser != null) {
                val json = response.value.asJsonObject
                json.getLongOrNull("ts")?.let {
                    // by currentUser mark-as-read

                    Logger.dev("markAsRead prev-myLastRead: ${gc.myLastRead}, ts: $it")

                    // notifyMyLastReadUpdated runs inline only when updateReadReceipt reports a
                    // change, so a stale ts sends no notification.
                    if (gc.updateReadReceipt(currentUser.userId, it))
                        notifyMyLastReadUpdated()
                }
            }

            Logger.dev("unreadMessageCount: ${gc.unreadMessageCount}, broadcast: $forceBroadcast")

            // Example: 3 unread makes both counts 0, upserts the channel and broadcasts it. 0
            // unread without forceBroadcast skips the upsert and the broadcast but still completes
            // successfully.
            if (gc.unreadMessageCount > 0 || forceBroadcast) {
                gc.unreadMessageCount = 0
                gc.unreadMentionCount = 0
                // The channel is upserted before the broadcast, so listeners that read it from the
                // channel manager see the cleared counts.
                gc.channelManager.upsertChannel(this)

                gc.channelManager.broadcast { it.onChannelChanged(this@FeedChannel) }
            }

            ThreadUtils.runOnThreadOption(completionHandler) { it.onResult(null) }
        } else if (response is Response.Failure) {
            ThreadUtils.runOnThreadOption(completionHandler) { it.onResult(response.e) }
        }
    }

    /**
     * Updating prevMyLastRead first means a later update() carrying the same myLastRead will not
     * notify again.
     */
    private fun notifyMyLastReadUpdated() {
        Logger.debug(">> FeedChannel::notifyMyLastReadUpdated()")
        prevMyLastRead = myLastRead
        channelManager.handleMyLastReadUpdated(this, myLastRead)
    }

    private fun onMessagesMarkedAsRead(completionHandler: CompletionHandler?, updatedMessages: List<BaseMessage>, response: Response<JsonObject>) {
        if (response is Response.Success) {
            val gc = groupChannel

            val json = response.value.asJsonObject
            // Listeners are told about the changed message statuses before the channel's unread
            // count changes.
            gc.channelManager.handleNotificationMessageStatusUpdated(this, updatedMessages)

            // The server's count is used only when the response contains it. Without it, the
            // channel is neither upserted nor broadcast, but the handler still gets success.
            json.getIntOrNull("unread_message_count")?.let {
                gc.unreadMessageCount = it
                gc.channelManager.upsertChannel(this)

                gc.channelManager.broadcast { it.onChannelChanged(this@FeedChannel) }
            }

            Logger.dev("unreadMessageCount: ${gc.unreadMessageCount}")

            ThreadUtils.runOnThreadOption(completionHandler) { it.onResult(null) }
        } else if (response is Response.Failure) {
            ThreadUtils.runOnThreadOption(completionHandler) { it.onResult(response.e) }
        }
    }

    companion object {
        /**
         * Upper bound on the topic length accepted by logCustom.
         */
        const val MAX_TOPIC_LENGTH = 15
        /**
         * Upper bound on the number of messages in one logCustom call.
         */
        const val LOG_CUSTOM_LIMIT = 30
        /**
         * Upper bound on the number of messages in one logViewed or logImpression call.
         */
        const val LOG_VIEWED_LIMIT = 30

        @JvmStatic
        fun getChannel(channelUrl: String, handler: FeedChannelResultHandler?) {
            val sendbird = SendbirdChat.sendbirdChatMain
            val channelManager = sendbird.channelManager
            val channelType = ChannelType.FEED

            if (channelUrl.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warn(e.message)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
                return
            }

            submitIfEnabled(channelManager.channelWorkerExecutor, Callable {
                var ch: FeedChannel? = null
                try {
                    // The blocking fetch runs on the channel worker thread. Any SendbirdException
                    // goes to the handler, and the success callback is then skipped.
                    ch = channelManager.getChannelBlocking(channelType, false, channelUrl, true) as FeedChannel
                } catch (e: SendbirdException) {
                    ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
                    return@Callable
                }

                ThreadUtils.runOnThreadOption(handler) { it.onResult(ch, null) }
            }) ?: run {
                val sbe = SendbirdException("Couldn't handle getChannel() in worker.", ErrorCodes.ERR_REQUEST_FAILED)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, sbe) }
            }
        }

        /**
         * Like [getChannel], but forces the channel to be fetched again.
         */
        internal fun refresh(channelUrl: String, handler: FeedChannelResultHandler?) {
            val sendbird = SendbirdChat.sendbirdChatMain
            val channelManager = sendbird.channelManager
            val channelType = ChannelType.FEED

            if (channelUrl.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger.warn(e.message)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
                return
            }

            submitIfEnabled(channelManager.channelWorkerExecutor, Callable {
                var ch: FeedChannel? = null
                try {
                    /** [FORCE REFRESH] */
                    ch = channelManager.getChannelBlocking(channelType, true, channelUrl, false) as FeedChannel
                } catch (e: SendbirdException) {
                    ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
                    return@Callable
                }

                ThreadUtils.runOnThreadOption(handler) { it.onResult(ch, null) }
            }) ?: run {
                val sbe = SendbirdException("Couldn't handle getChannel() in worker.", ErrorCodes.ERR_REQUEST_FAILED)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, sbe) }
            }
        }

        @JvmStatic
        fun clone(channel: FeedChannel): FeedChannel = FeedChannel(channel.context, channel.channelManager, channel.messageManager, channel.toJson())
    }
}
