/*
 * Keeps a message collection for one group channel in step with live events. It subscribes to the
 * channel manager under an identifier unique to this instance. Each callback drops events for
 * other channels or arriving before initialization, then hands the work to the worker. That work
 * applies feedback, poll updates and poll votes to cached messages and notifies listeners only
 * when something changed. It also carries a poll changelog token, persisted in local prefs per
 * channel URL, which is sent with each changelog request and replaced by each successful result.
 * The init block subscribes first and then loads the saved token.
 */
package app.channel.collection

import app.broadcast.ChannelBroadcaster
import app.broadcast.ChannelHandlerForwarder
import app.broadcast.ChannelManager
import app.callback.GroupChannelEventHandler
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.chatmain.SendbirdContext
import app.database.CanceledMessage
import app.event.EventDispatcher
import app.json.Either
import app.json.submitIfEnabled
import logging.Logger
import app.message.BaseMessage
import app.message.ReactionEventPayload
import app.message.ThreadInfoUpdateEvent
import app.message.UserMessage
import app.message.changelog.PollChangeLogsResult
import app.message2.MessageManager
import params.MessageCollectionCreateParams
import poll.PollUpdateEvent
import poll.PollVoteEvent
import prefs.LocalCachePrefs
import app.session2.TokenProvider
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager

/**
 * This class handles message list [GroupChannel].
 *
 * @see BaseMessageCollection
 */
internal class GroupChannelMessageCollection(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatsCollectorManager,
    withEventDispatcher: (((EventDispatcher) -> Unit) -> Unit),
    userId: String,
    channel: GroupChannel,
    createParams: MessageCollectionCreateParams
) : BaseMessageCollection<GroupChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    createParams.messageListParams,
    createParams.startingPoint,
    createParams.prefetchMessagesOnReconnect,
) {
    /**
     * The identity hash makes the identifier differ per instance, so two collections on the same
     * channel subscribe separately; unregisterEventHandler must pass this same identifier.
     */
    internal val messageCollectionGroupChannelHandlerId = "MESSAGE_COLLECTION_GROUP_CHANNEL_HANDLER_ID_" + System.identityHashCode(this)
    public val channel: GroupChannel get() = _channel as GroupChannel
    /**
     * The key embeds the channel URL read at construction, so each channel keeps its own saved
     * token.
     */
    internal val pollTokenPreferencesKey = "LAST_SYNCED_POLL_TOKEN_${channel.url}"
    internal var lastSyncedPollToken: String? = null
        set(value) {
            field = value
            if (value == null) {
                LocalCachePrefs.remove(pollTokenPreferencesKey)
            } else {
                LocalCachePrefs.putString(pollTokenPreferencesKey, value)
            }
        }

    public var messageCollectionHandler: GroupChannelEventHandler?
        get() = _baseChannelMessageCollectionHandler as? GroupChannelEventHandler
        set(value) {
            // Only non-null values are refused after disposal, so clearing the handler with null
            // always works.
            if (value != null && isDisposed) {
                Logger.w("MessageCollectionHandler is not set because collection has been disposed")
                return
            }

            _baseChannelMessageCollectionHandler = value
        }

    init {
        registerEventHandler()
        // Assigning through the setter writes the loaded value straight back: a missing key is
        // removed again, and a present one is rewritten unchanged.
        lastSyncedPollToken = LocalCachePrefs.getString(pollTokenPreferencesKey)
    }

    override fun registerEventHandler() {
        super.registerEventHandler()
        // Internal SDK callbacks, such as acks, cancellations and feedback, arrive through this
        // broadcaster. Public channel events are overridden on the forwarder below.
        val broadcaster = object : ChannelBroadcaster {
            override fun onLocalMessageCancelled(canceledMessage: BaseMessage) = onMessageCanceled(canceledMessage)

            override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) =
                onMessageUpdatedInChannel(channel, message)

            override fun onMessageOffsetTimestampChanged(channel: BaseChannel) =
                onMessageOffsetTimestampChanged2(channel)

            override fun onLocalMessageUpserted(upsertResult: CanceledMessage) = handleLocalMessageUpserted(upsertResult)

            override fun onFeedbackUpdated(message: BaseMessage) =
                handleFeedbackUpdated(message)

            // Vote acks and server-pushed votes (onPollVoted below) share handlePollVote, so both
            // take the same filtering and cache update.
            override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) =
                handlePollVote(channel, event)
        }
        channelManager.subscribeInternal(
            messageCollectionGroupChannelHandlerId,
            object : ChannelHandlerForwarder(
                broadcaster
            ) {
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                    // Intentionally left empty.
                }

                // Reaction and thread-info events go straight to the internal group channel
                // handler without the URL and initialization checks used for poll events.
                override fun onReactionUpdated(
                    channel: BaseChannel,
                    reactionEvent: ReactionEventPayload
                ) = internalGroupChannelHandler.onReactionUpdated(channel, reactionEvent)

                override fun onThreadInfoUpdated(
                    channel: BaseChannel,
                    threadInfoUpdateEvent: ThreadInfoUpdateEvent
                ) = internalGroupChannelHandler.onThreadInfoUpdated(channel, threadInfoUpdateEvent)

                override fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) =
                    handlePollUpdated(channel, pollUpdateEvent)

                override fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) =
                    handlePollVote(channel, pollVoteEvent)
            })
    }

    /**
     * A event manager internal function when a [BaseMessage] is updated feedback
     */
    private fun handleFeedbackUpdated(message: BaseMessage) {
        // The cheap checks run on the calling thread, so events that do not apply never reach the
        // worker.
        if (!isSameChannelUrl(message.channelUrl)) return
        if (!isInitialized) return

        submitIfEnabled(worker) { notifyFeedbackUpdated(message) }
    }

    private fun notifyFeedbackUpdated(message: BaseMessage) {
        // Listeners are notified only if the message was already cached and was replaced, so
        // feedback on messages outside the collection is ignored.
        if (cachedMessages.updateIfExist(message)) {
            onMessageUpdated2(SyncEventType.EVENT_MESSAGE_FEEDBACK_UPDATED, channel, listOf(message))
        }
    }

    private fun handlePollUpdated(
        channel: GroupChannel,
        event: PollUpdateEvent,
    ) {
        if (!isSameChannelUrl(channel.url)) return
        if (!isInitialized) return

        submitIfEnabled(worker) { applyPollUpdate(event, channel) }
    }

    private fun applyPollUpdate(
        event: PollUpdateEvent,
        channel: GroupChannel,
    ) {
        // Messages that are not cached, or are not UserMessages, are ignored because the safe cast
        // yields null.
        val message = cachedMessages[event.messageId] as? UserMessage ?: return
        val poll = message.poll
        // A message without a poll compares null to true and is skipped. Listeners are notified
        // only when the poll reports that the event changed it.
        if (poll?.applyPollUpdateEvent(event) == true) {
            onMessageUpdated2(SyncEventType.EVENT_POLL_UPDATED, channel, listOf(message))
        }
    }

    /**
     * A event manager internal function when a [BaseMessage] is voted
     */
    private fun handlePollVote(
        channel: GroupChannel,
        event: PollVoteEvent,
    ) {
        if (!isSameChannelUrl(channel.url)) return
        if (!isInitialized) return

        submitIfEnabled(worker) { applyPollVote(event, channel) }
    }

    private fun applyPollVote(
        event: PollVoteEvent,
        channel: GroupChannel,
    ) {
        val message = cachedMessages[event.messageId] as? UserMessage ?: return
        val poll = message.poll
        if (poll?.applyPollVoteEvent(event) == true) {
            onMessageUpdated2(SyncEventType.EVENT_POLL_VOTED, channel, listOf(message))
        }
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        Logger.dev("unregister")
        // Uses the same per-instance identifier that registerEventHandler subscribed with.
        channelManager.unsubscribe(isInternal = true, identifier = messageCollectionGroupChannelHandlerId)
    }

    /**
     * It's automatically called by the SDK, you don't need to call it
     */
    @Deprecated("It's automatically called by the SDK, you don't need to call it")
    public fun checkHugeGapAndFillGap() {}

    /**
     * allowCache = false makes the lookup skip the cache. The result is cast to GroupChannel
     * because a GROUP type is requested.
     */
    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): GroupChannel =
        channelManager.getChannelBlocking(
            type = ChannelType.GROUP,
            isInternal = true,
            channelUrl = channel.url,
            allowCache = false,
            showLatestMessage = showLatestMessage
        ) as GroupChannel

    override fun requestChangeLogs() {
        // The base changelog request runs first, then a separate poll changelog request is made
        // using the stored token.
        super.requestChangeLogs()
        val tokenProvider = object : TokenProvider {
            override val defaultTimestamp: Long?
                get() {
                // Falls back to the oldest poll update time among cached messages. For example,
                // polls updated at 100 and 250 give 100, and a cache with no polls gives null.
                val minPollUpdatedAtFromCache = cachedMessages.copyToList()
                    .mapNotNull { it.poll?.updatedAt }
                    .minOrNull()
                return minPollUpdatedAtFromCache?.also { Logger.dev("minPollUpdatedAt=$it") }
            }

            override val token: String?
                get() = lastSyncedPollToken

            override fun invalidateToken() {
                // Clears the token both in memory and in prefs through the setter.
                lastSyncedPollToken = null
            }
        }
        repository.requestPollChangeLogs(tokenProvider, ::handleChangeLogResult)
    }

    private fun handleChangeLogResult(result: Either<*, *>) {
        when (result) {
            is Either.Left -> {
                // The token is saved before any messages are updated, so the next request resumes
                // from this result.
                val changeLogsResult = result.value as PollChangeLogsResult
                lastSyncedPollToken = changeLogsResult.token

                // Only polls whose message is cached and for which applyPoll returns true are
                // kept. For example, if updates arrive for messages 1 and 2 but only message 1 is
                // cached and changes, just message 1 is notified.
                val newActiveMessages = changeLogsResult.updatedPolls.mapNotNull { poll ->
                    cachedMessages[poll.messageId]?.takeIf { message -> message.applyPoll(poll) }
                }
                notifyMessagesUpdated(SyncEventType.POLL_CHANGELOG, newActiveMessages)
            }

            is Either.Right -> {}
        }
    }

    internal companion object {}
}
