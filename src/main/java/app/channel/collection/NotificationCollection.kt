/*
 * Keeps a feed channel's cached messages in step with notification read status. On construction it
 * subscribes a channel handler under an id unique to this instance. Status updates and last-read
 * changes for the same channel URL are applied to the cache and reported as
 * EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED. Websocket flag commands that report no websocket use
 * trigger a change-log request. Unregistering removes that subscription by the same id.
 */
package app.channel.collection

import app.broadcast.ChannelBroadcaster
import app.broadcast.ChannelHandlerDelegate
import app.broadcast.ChannelManager
import app.callback.OpenChannelEventHandler
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.protocol.Command
import app.database.CanceledMessage
import app.event.EventDispatcher
import app.message.BaseMessage
import app.message.NotificationMessageStatus
import app.message2.MessageManager
import app.socket.WebSocketFlagOne
import app.socket.WebSocketFlagThree
import app.socket.WebSocketFlagTwo
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager
import logging.Logger
import params.MessageListParams2
import poll.PollVoteEvent

internal class NotificationCollection constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatsCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: FeedChannel,
    params: MessageListParams2,
    startingPoint: Long,
    prefetchMessagesOnReconnect: Boolean
) : BaseMessageCollection<FeedChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    params,
    startingPoint,
    prefetchMessagesOnReconnect
) {
    /**
     * Built from this instance's identity hash so that subscribe and unsubscribe use one key. It
     * must stay declared above the init block, because property initializers run in order and
     * registerEventHandler reads it.
     */
    internal val notificationCollectionGroupChannelHandlerId: String = "NOTIFICATION_COLLECTION_GROUP_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"

    init {
        registerEventHandler()
    }

    /**
     * Views the base collection's channel as a feed channel; the cast throws if it holds any other
     * type.
     */
    val feedChannel: FeedChannel
        get() = _channel as FeedChannel

    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): FeedChannel {
        // Fetches the channel by this feed's URL as the FEED type and casts the result. A
        // SendbirdException from the lookup propagates to the caller.
        return channelManager.getChannelBlocking(ChannelType.FEED, true, feedChannel.url, false) as FeedChannel
    }

    /**
     * Reads back as null when the stored handler is not an OpenChannelEventHandler.
     */
    var notificationCollectionHandler: OpenChannelEventHandler?
        get() = _baseChannelMessageCollectionHandler as? OpenChannelEventHandler
        set(value) {
            // A non-null handler set after disposal is dropped with a warning, while null can
            // still clear the handler.
            if (value != null && isDisposed) {
                Logger.w("MessageCollectionHandler is not set because collection has been disposed")
                return
            }
            _baseChannelMessageCollectionHandler = value
        }
    override fun handleCommand(command: Command) {
        // The base class handles the command first. Only the three websocket flag types are
        // checked here, and each refreshes only when it reports no websocket use.
        super.handleCommand(command)
        when (command) {
            is WebSocketFlagOne -> {
                if (!command.isUsingWebSocket()) {
                    this.refresh()
                }
            }
            is WebSocketFlagTwo -> {
                if (!command.isUsingWebSocket()) {
                    this.refresh()
                }
            }
            is WebSocketFlagThree -> {
                if (!command.isUsingWebSocket()) {
                    this.refresh()
                }
            }
        }
    }

    internal fun refresh() {
        requestChangeLogsIfLive()
    }


    /**
     * Only messages that updateIfExist reports as present in the cache are collected. For example,
     * if 3 arrive and 1 is cached, one update event with that single message is sent, and none is
     * sent if none matched.
     */
    private fun updateNotificationMessageStatuses(messages: List<BaseMessage>) {
        Logger.d(">> updateAllNotificationMessageStatus()")

        val messageList = mutableListOf<BaseMessage>()
        messages.forEach { message ->
            if (cachedMessages.updateIfExist(message)) {
                messageList.add(message)
            }
        }

        if (messageList.isNotEmpty()) {
            this.notifyMessagesUpdated(
                    SyncEventType.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                    messageList
            )
        }
    }

    private fun updateNotificationMessageStatusBefore(ts: Long) {
        Logger.d(">> updateAllNotificationMessageStatusBefore(ts=$ts)")

        val messageList = mutableListOf<BaseMessage>()
        // takeWhile stops at the first message with createdAt >= ts, so this relies on the cache
        // iterating oldest first. With ts=100 and cached times 50 (unread), 80 (READ) and 120,
        // only the message at 50 is cloned and marked READ.
        cachedMessages.takeWhile { it.createdAt < ts }
                .forEach { message ->
                    val clonedMessage: BaseMessage? =
                            when (message.notificationMessageStatus) {
                                NotificationMessageStatus.READ -> {
                                    null
                                }
                                else -> {
                                    // Marks a copy rather than the cached object; the copies are
                                    // handed to updateAllIfExist below, and a null clone is
                                    // skipped.
                                    val m = BaseMessage.clone(message)
                                    m?.apply {
                                        notificationMessageStatus = NotificationMessageStatus.READ
                                    }
                                }
                            }

                    clonedMessage?.let { messageList.add(clonedMessage) }
                }

        if (messageList.isNotEmpty()) {
            // The cache is updated before listeners are notified, so they see the READ state.
            cachedMessages.updateAllIfExist(messageList)

            this.notifyMessagesUpdated(
                    SyncEventType.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                    messageList
            )
        }
    }

    override fun registerEventHandler() {
        // The base subscriptions stay in place; this adds a second subscription under this
        // collection's own id.
        super.registerEventHandler()

        channelManager.subscribeInternal(notificationCollectionGroupChannelHandlerId,
            object : ChannelHandlerDelegate(object : ChannelBroadcaster {
                override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {}

                override fun onMessageUpdateAckReceived(
                    channel: BaseChannel,
                    message: BaseMessage
                ) {
                }

                override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
                    // Offset changes are the only broadcaster callback passed on; the others do
                    // nothing here.
                    onMessageOffsetTimestampChanged2(channel)
                }

                override fun onLocalMessageUpserted(upsertResult: CanceledMessage) {
                    // do nothing
                }

                override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
                    // do nothing
                }

                override fun onFeedbackUpdated(message: BaseMessage) {
                    // do nothing
                }

            }) {
                // New messages are ignored by this subscription.
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                    // do nothing
                }

                override fun onNotificationMessageStatusUpdated(
                        channel: BaseChannel,
                        messages: List<BaseMessage>
                ) {
                    // Events for other channels are ignored, since the subscription receives them
                    // for every channel.
                    if (isSameChannelUrl(channel.url)) {
                        updateNotificationMessageStatuses(messages)
                    }
                }

                override fun onMyLastReadUpdated(channel: BaseChannel, ts: Long) {
                    if (isSameChannelUrl(channel.url)) {
                        updateNotificationMessageStatusBefore(ts)
                    }
                }
            })
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        Logger.dev("unregister")
        // Removes the subscription added in registerEventHandler, using the same id.
        channelManager.unsubscribe(true, notificationCollectionGroupChannelHandlerId)
    }
}
