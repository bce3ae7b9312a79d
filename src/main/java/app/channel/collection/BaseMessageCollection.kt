/*
 * Keeps an in-memory, ordered window of a channel's succeeded messages around startingPoint and
 * keeps it in step with the local cache, the server and live events. initialize runs once on the
 * worker thread: it reads the cache, decides hit or miss against the channel's stored chunk, loads
 * from the repository on a miss, then requests changelogs and refreshes the channel. loadNext and
 * loadPrevious page outward on that worker, while three gap workers fill holes after reconnection,
 * guided by the synced timestamps and the isUnsafe flag. Events are filtered by channel URL and
 * params, applied to cachedMessages and forwarded to the handler only while live.
 */
package app.channel.collection

import android.util.Log
import app.event.EventDispatcher
import app.broadcast.ChannelHandlerForwarder
import app.broadcast.ChannelManager
import app.callback.CacheResultHandler
import app.callback.ChannelCollectionHandler
import app.callback.CompletionHandler
import app.callback.MessageListHandler2
import app.callback.RequestIdsResultHandler
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.database.CanceledMessage
import app.errors.ErrorCodes
import app.json.CancelableExecutorService
import app.json.Either
import app.json.LockedLong
import app.json.ThreadUtils
import app.json.TimeoutScheduler
import app.json.filterMapToSentMessages
import app.json.submitIfEnabled
import app.user.MemberState
import app.user.MuteState
import app.user.RestrictionInfo
import app.message.BaseMessage
import app.message.ReactionEventPayload
import app.message.ReplyType
import app.message.ThreadInfoUpdateEvent
import app.message.changelog.LoopedSyncTrigger
import app.message.changelog.SyncEvent
import app.message.changelog.SyncTrigger
import app.message.changelog.TargetRangeSyncEvent
import app.message2.MessageChunk
import app.message2.MessageCollection
import app.message2.MessageLoadResult
import app.message2.MessageManager
import app.message2.MessageRepository
import app.message2.MessageSource
import app.message2.MessagesResult
import app.session2.TokenProvider
import cache.CacheState
import chat.init.PaginationOrder
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.LocalCacheEventStat
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.EventType
import com.sendbird.android.internal.stats.MeasuredOn
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import logging.Logger
import params.GapCheckParams
import params.MessageListParams2

/**
 * Sealed base whose type parameter fixes the channel class held in _channel and returned by
 * refreshChannelByApiBlocking. startingPoint is a timestamp, and the values Long.MAX_VALUE and 0
 * are special-cased when the flags and synced timestamps are first set and again in
 * applySyncedTsOnFailure.
 */
internal sealed class BaseMessageCollection<T : BaseChannel>(
    context: SendbirdContext,
    channelManager: ChannelManager,
    statCollectorManager: StatsCollectorManager,
    private val messageManager: MessageManager,
    withEventDispatcher: (EventDispatcher.() -> Unit) -> Unit,
    userId: String,
    internal var _channel: T,
    internal val params: MessageListParams2,
    val startingPoint: Long,
    val prefetchMessagesOnReconnect: Boolean,
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {

    /*** Mark that the collection is unsafe to call loadPrevious    ***/
    private var isUnsafe = false

    /**
     * Written only by initialize and read by appendLocalCacheStat, which reports its name, or null
     * if stats are appended before initialization.
     */
    @Volatile
    private var initPolicy: CollectionInitPolicy? = null

    /**
     * Receives every added, updated, deleted, channel and huge-gap callback; it is nulled in
     * cleanUp, and notifyCacheUpsertResults returns early while it is null.
     */
    internal var _baseChannelMessageCollectionHandler: ChannelCollectionHandler<T, *, *>? = null

    /**
     * Changelog cursor handed to the repository through the TokenProvider in requestChangeLogs; it
     * is replaced after each successful changelog result and cleared when the provider's
     * invalidateToken is called.
     */
    internal var lastSyncedToken: String? = null

    /**
     * At most one timer exists at a time: createTimeoutScheduler stops the previous one before
     * assigning a new one, and the timer clears this field itself when it fires.
     */
    internal var timeoutScheduler: TimeoutScheduler? = null
        private set

    /**
     * Random per collection instance and attached to every LocalCacheEventStat, so stats from one
     * collection can be grouped.
     */
    private val uuid = UUID.randomUUID().toString()

    private val className by lazy { this::class.java.simpleName }

    /**
     * Every page load, gap check and changelog request goes through this repository, which is
     * built from the same channel, params and managers as the collection.
     */
    internal val repository: MessageRepository = MessageRepository(context, _channel, params, channelManager, messageManager)
    /**
     * Ordering follows params.reverse: a reversed list keeps messages in descending order, the
     * same direction the comparator below uses.
     */
    internal val cachedMessages = MessageCollection(if (params.reverse) PaginationOrder.DESC else PaginationOrder.ASC)

    /**
     * Runs initialization, the user-facing page loads, failed-message removal, change checks and
     * mute checks; being single-threaded, it runs these in submission order, so a load never
     * overlaps initializeInternal.
     */
    internal val worker = CancelableExecutorService.newSingleThreadExecutor("mc-w")
    /**
     * The three gap executors run apart from the main worker, so a long gap fill does not delay
     * loadNext or loadPrevious; each serializes its own fills.
     */
    private val nextGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-ngap")
    private val prevGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-pgap")
    private val hugeGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-hgap")

    /**
     * With startingPoint == Long.MAX_VALUE the window already starts at the newest end, so there
     * is no next page; any other starting point assumes there may be one until a load proves
     * otherwise.
     */
    @Volatile
    private var _hasNext: Boolean = startingPoint != Long.MAX_VALUE

    @Volatile
    private var _hasPrevious: Boolean = true

    /**
     * Example: startingPoint 1000 gives oldest = latest = 1000; startingPoint 0 gives oldest =
     * MAX_VALUE and latest = 0; startingPoint MAX_VALUE gives oldest = MAX_VALUE and latest = 0.
     * Outside these two initializers and the direct sets in updateSyncedTimestamps and
     * applySyncedTsOnFailure, the bounds move only through setIfSmaller and setIfBigger.
     */
    private val oldestSyncedTs = LockedLong(Long.MAX_VALUE).apply { set(if (startingPoint == 0L) Long.MAX_VALUE else startingPoint) }
    private val latestSyncedTs = LockedLong(0L).apply { set(if (startingPoint != Long.MAX_VALUE) startingPoint else 0L) }

    /**
     * Handles reaction and thread-info events that carry only a delta: the delta is applied to the
     * cached copy of the target message, and the result is fed through onMessageUpdated2 like any
     * other update.
     */
    internal val internalGroupChannelHandler = object : ChannelHandlerForwarder(null) {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
        }

        override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEventPayload) {
            if (!isLive) return
            if (!isSameChannelUrl(channel.url)) return
            // Only a message already in the window can take a delta; an event for a message
            // outside it is ignored.
            val message = cachedMessages.get(reactionEvent.messageId)
            // The apply call's result gates the notification, so a delta that reports no change
            // raises no update.
            if (message != null && message.applyReactionEvent(reactionEvent)) {
                onMessageUpdated2(SyncEventType.EVENT_REACTION_UPDATED, channel, listOf(message))
            }
        }

        override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            if (!isLive) return
            if (!isSameChannelUrl(channel.url)) return
            val message = cachedMessages.get(threadInfoUpdateEvent.targetMessageId)
            if (message != null && message.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                onMessageUpdated2(SyncEventType.EVENT_THREAD_INFO_UPDATED, channel, listOf(message))
            }
        }
    }

    /**
     * The channel lookup and any back sync run on the worker, so construction itself never blocks
     * on the cache or the network.
     */
    init {
        internalCollectionLifecycle = CacheState.CREATED
        worker.submitIfEnabled {
            if (context.useLocalCache) {
                val channel = try {
                    channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
                } catch (e: SendbirdException) {
                    Logger.dev("get channel failed: $e")
                    null
                }
                val messageChunk = channel?.eitherGroupOrFeed { it.messageChunk }
                Logger.d("startingPoint: $startingPoint, messageChunk: $messageChunk")
                // Back sync is started when there is no stored chunk, or when startingPoint lies
                // after it; e.g. a chunk ending at 5000 with startingPoint Long.MAX_VALUE triggers
                // a looped sync anchored at startingPoint.
                if (messageChunk == null || startingPoint > messageChunk.latestTs) {
                    runBackSync(LoopedSyncTrigger(_channel, SyncTrigger.CONSTRUCTOR, startingPoint))
                }
            }
            // Runs whether or not the local cache is used, after any back sync has been started.
            channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
        }
    }

    /**
     * Orders by createdAt and flips the sign for reversed params; e.g. messages at 10 and 20
     * compare as -1 normally and as +1 when reversed, putting 20 first.
     */
    val comparator: Comparator<BaseMessage> = Comparator { o1, o2 ->
        val result = compareValues(o1.createdAt, o2.createdAt)
        if (params.reverse) -result else result
    }

    /**
     * Reads false until the lifecycle passes initializeCache(), whatever _hasNext holds; loadNext
     * relies on this to reject calls made before initialization.
     */
    val hasNext: Boolean
        get() {
            if (internalCollectionLifecycle.initializeCache().not()) {
                Logger.w("Collection is not initialized.")
                return false
            }

            return _hasNext
        }

    val hasPrevious: Boolean
        get() {
            if (internalCollectionLifecycle.initializeCache().not()) {
                Logger.w("Collection is not initialized.")
                return false
            }

            return _hasPrevious
        }

    /**
     * Failed and pending messages come straight from the channel cache manager rather than from
     * cachedMessages, so they only need initialization to have started, while succeededMessages
     * waits for initializeCache().
     */
    val failedMessages: List<BaseMessage>
        get() = run {
            if (internalCollectionLifecycle.initializeStarted().not()) {
                Logger.w("Collection is not initialized.")
                return@run emptyList()
            }

            // Filtered by the same params.belongsTo test the window uses and sorted with the
            // comparator, so the order matches params.reverse.
            channelManager.channelCacheManager.loadFailedMessages(_channel)
                .filter(params::belongsTo)
                .sortedWith(comparator)
        }

    val pendingMessages: List<BaseMessage>
        get() = run {
            if (internalCollectionLifecycle.initializeStarted().not()) {
                Logger.w("Collection is not initialized.")
                return@run emptyList()
            }

            channelManager.channelCacheManager.loadPendingMessages(_channel)
                .filter(params::belongsTo)
                .sortedWith(comparator)
        }

    val succeededMessages: List<BaseMessage>
        get() = run {
            if (internalCollectionLifecycle.initializeCache().not()) {
                Logger.w("Collection is not initialized.")
                return@run emptyList()
            }

            // Returns cachedMessages.copyToList() rather than the MessageCollection itself.
            cachedMessages.copyToList()
        }

    /**
     * Blocking fetch of the channel from the server; showLatestMessage is passed as true only by
     * checkCacheChunk, which then compares the channel's lastMessage with the stored chunk.
     */
    @Throws(SendbirdException::class)
    protected abstract fun refreshChannelByApiBlocking(showLatestMessage: Boolean = false): T

    // Check if the channel specified is same as the channel of the collection
    protected fun isSameChannelUrl(channelUrl: String): Boolean = channelUrl == _channel.url

    /**
     * Replaces any running timer and then fires the handler after timeoutMs plus 1000; e.g. a
     * remaining mute of 5000 ms gives a 6000 ms timeout. Used for mute expiry in
     * onRestrictionChanged and checkMuted.
     */
    internal fun createTimeoutScheduler(timeoutMs: Long, handler: TimeoutScheduler.Handler) {
        Logger.d("createTimeoutScheduler. timeout: " + timeoutMs + ", previous: " + timeoutScheduler)
        timeoutScheduler?.stop(true)
        timeoutScheduler = TimeoutScheduler("bmc-auh", timeoutMs + 1000) {
            Logger.dev("timeout handler timed out")
            // The field is cleared before the handler runs, so a handler that creates a new
            // scheduler keeps that new one.
            timeoutScheduler = null
            handler.onTimeout(null)
        }.also { it.once() }
    }

    internal fun stopTimeoutScheduler() {
        Logger.d("stopTimeoutScheduler. $timeoutScheduler")
        timeoutScheduler?.stop(true)
        timeoutScheduler = null
    }

    /**
     * The channel is removed from the local cache even when the collection is not live; only the
     * callback to the handler depends on isLive.
     */
    internal fun onChannelDeletedNotify(source: SyncEventType, eventDetail: ChannelEvent, channelUrl: String) {
        Logger.dev("source: $source, detail: $eventDetail")
        // A channel that eitherGroupOrFeed does not cover falls back to false for the isSuper flag
        // passed to deleteChannel.
        val isSuper = _channel.eitherGroupOrFeed { it.isSuper } ?: false
        channelManager.channelCacheManager.deleteChannel(_channel.url, isSuper)

        if (isLive.not()) return
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            ChannelDeletedDispatcher(source, eventDetail, channelUrl).invoke(it)
        }
    }

    /**
     * _channel is read into a local before the callback is posted, so the dispatcher carries the
     * channel as it was when the event arrived.
     */
    protected fun onChannelUpdatedNotify(source: SyncEventType, eventDetail: ChannelEvent) {
        Logger.dev("source: $source, detail: $eventDetail")
        if (isLive.not()) return
        val channel = _channel
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            ChannelUpdatedDispatcher(channel, source, eventDetail).invoke(it)
        }
    }

    /**
     * When not live, events are dropped unless initialization has started and the source is one of
     * the local send sources; e.g. LOCAL_MESSAGE_PENDING_CREATED during initialization passes,
     * while MESSAGE_CHANGELOG is dropped. notifyMessagesDeleted and notifyMessagesAdded apply the
     * same gate.
     */
    protected fun notifyMessagesUpdated(source: SyncEventType, messages: List<BaseMessage>, notifyDataSetChanged: Boolean = true) {
        Logger.dev("source: $source, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive) {
            if (internalCollectionLifecycle.initializeStarted().not()) return
            else {
                if (isCollectionEventSourceLocal(source)) {
                    Logger.dev("init started. local source: $source")
                } else {
                    return
                }
            }
        }
        // The payload filter from params is applied to the message objects before they reach the
        // handler.
        onMessageReceivedCustomTypeFiler(messages)
        val channel = _channel
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            MessagesUpdatedDispatcher(channel, source, messages).invoke(it)
        }
        // Callers that send several groups in one batch pass false and call notifyIfNotLocal once
        // themselves, as notifyCacheUpsertResults does.
        if (notifyDataSetChanged) {
            notifyIfNotLocal(source)
        }
    }

    private fun onMessageReceivedCustomTypeFiler(messages: List<BaseMessage>) {
        messages.forEach {
            it.filterMessagePayload(params.messagePayloadFilter)
        }
    }

    /**
     * Unlike the add and update paths, deleted messages are passed on without the payload filter.
     */
    private fun notifyMessagesDeleted(source: SyncEventType, messages: List<BaseMessage>, notifyDataSetChanged: Boolean = true) {
        Logger.dev("source: $source, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive) {
            if (internalCollectionLifecycle.initializeStarted().not()) return
            else {
                if (isCollectionEventSourceLocal(source)) {
                    Logger.dev("init started. local source: $source")
                } else {
                    return
                }
            }
        }
        val channel = _channel
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            MessagesDeletedDispatcher(channel, source, messages).invoke(it)
        }
        if (notifyDataSetChanged) {
            notifyIfNotLocal(source)
        }
    }

    private fun notifyMessagesAdded(source: SyncEventType, messages: List<BaseMessage>, notifyDataSetChanged: Boolean = true) {
        Logger.dev("source: $source, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isLive) {
            if (internalCollectionLifecycle.initializeStarted().not()) return
            else {
                if (isCollectionEventSourceLocal(source)) {
                    Logger.dev("init started. local source: $source")
                } else {
                    return
                }
            }
        }
        onMessageReceivedCustomTypeFiler(messages)
        val channel = _channel
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            MessagesAddedDispatcher(channel, source, messages).invoke(it)
        }
        if (notifyDataSetChanged) {
            notifyIfNotLocal(source)
        }
    }

    /**
     * Does nothing when the local cache is off. Every stat carries the URL, startingPoint,
     * configured cache size, init policy name and this instance's uuid.
     */
    private fun appendLocalCacheStat(measuredOn: MeasuredOn, event: EventType) {
        val useLocalCache = context.useLocalCache
        Logger.dev("appendLocalCacheEventStat(measuredOn: ${measuredOn}, event: ${event}, useCache: $useLocalCache).")
        if (useLocalCache.not()) return
        val stat = LocalCacheEventStat(
            _channel.url,
            startingPoint, measuredOn, event,
            context.initParams.localCacheConfig.maxSize,
            initPolicy?.name,
            true, uuid
        )
        statCollectorManager.append(stat)
    }

    /**
     * Pending replies go through the worker so the parent lookup (memory first, then the database
     * when the local cache is on) never runs on the caller's thread; the notification is then
     * posted back through ThreadUtils.
     */
    private fun handleChildMessage(childMessage: BaseMessage) {
        Logger.dev("messageId: ${childMessage.messageId}, parentMessageId: ${childMessage.parentMessageId}")
        worker.submitIfEnabled {
            var parent = cachedMessages.get(childMessage.parentMessageId)
            Logger.dev("parent from mem: ${parent?.message}")
            if (parent == null && context.useLocalCache) {
                parent = channelManager.channelCacheManager.loadMessage(childMessage.channelUrl, childMessage.parentMessageId, _channel.shouldSenderJoinUserTable)
                Logger.dev("parent from db: ${parent?.message}")
            }
            // If no parent is found in either place, the reply is still announced, only without
            // parent data.
            parent?.let {
                childMessage.applyParentMessage(it)
            }
            ThreadUtils.runOnThreadOption(this@BaseMessageCollection) {
                notifyMessagesAdded(SyncEventType.LOCAL_MESSAGE_PENDING_CREATED, listOf(childMessage))
            }
        }
    }

    private fun onFailedMessagesChanged() {
    }

    private fun onLocalMessageSettled() {
    }

    /**
     * Extends the stored chunk so it covers the newest message that was in memory at disposal.
     * Runs only with the local cache on and after initialization finished, and stops early on an
     * empty window or a failed channel lookup.
     */
    private fun runPostDisposeJobs(hasBeenInitialized: Boolean) {
        Logger.d(">> $className::runPostDisposeJobs($hasBeenInitialized)")
        if (context.useLocalCache && hasBeenInitialized) {
            Logger.d(
                "Message count: ${cachedMessages.size()}, " +
                        "Oldest message: ${cachedMessages.getOldestMessage()?.summarizedToString()}, " +
                        "latest message: ${cachedMessages.getLatestMessage()?.summarizedToString()}"
            )
            val latestMessage = cachedMessages.getLatestMessage() ?: return
            val createdAt = latestMessage.createdAt
            val channel = try {
                channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
            } catch (e: SendbirdException) {
                Logger.dev("get channel failed: $e")
                null
            } ?: return
            val longMessageChunk = channel.eitherGroupOrFeed { it.messageChunk }
            Logger.d("Previous chunk: $longMessageChunk. latest messages ts : $createdAt")
            // No chunk yet: start a looped back sync anchored at the latest message's createdAt.
            // Chunk present but older, e.g. latestTs 4000 and message at 4500: sync the range up
            // to 4500. A message inside the chunk needs no sync.
            if (longMessageChunk == null) {
                Logger.d("Didn't have chunk. create new chunk from $createdAt")
                runBackSync(LoopedSyncTrigger(channel, SyncTrigger.DISPOSE, createdAt))
            } else if (createdAt > longMessageChunk.latestTs) {
                Logger.d("Extend chunk to $createdAt")
                runBackSync(TargetRangeSyncEvent(channel, SyncTrigger.DISPOSE, -1L, createdAt))
            }
        }
    }

    /**
     * The completion callback records a BACK_SYNC cache-fetch stat; the sync itself runs on the
     * message sync manager, outside this collection's workers.
     */
    private fun runBackSync(params: SyncEvent) {
        Logger.d("runBackSync: $params")
        channelManager.channelCacheManager.messageSyncManager.run(params) {
            appendLocalCacheStat(MeasuredOn.BACK_SYNC, EventType.CACHE_FETCH)
        }
    }

    /**
     * Determines how the given message should modify the cache
     *
     * @param[message] Message that needs to be upserted
     * @return[ModificationType] Type describes how the message should be applied
     */
    private fun determineUpsertType(message: BaseMessage): ModificationType {
        // Example with window [100, 200], _hasNext true: a matching message at 150 is UPDATE if
        // present and ADD if not; a matching message at 250 is DELETE if present and NONE if not;
        // a non-matching message is DELETE or NONE the same way.
        val belongsTo = params.belongsTo(message)
        // An empty window accepts any matching message as ADD without the range check, since there
        // are no bounds to compare against.
        if (cachedMessages.isEmpty()) return if (belongsTo) ModificationType.ADD else ModificationType.NONE

        val contains = cachedMessages.contains(message)

        Logger.dev("++ contains = $contains, belongsTo = $belongsTo")
        if (belongsTo && shouldAddMessageToView(message)) {
            // Message belongs to collection, should be updated or added
            return if (contains) ModificationType.UPDATE else ModificationType.ADD
        }
        // Message doesn't belong to collection should be deleted or none
        return if (contains) ModificationType.DELETE else ModificationType.NONE
    }

    /**
     * Local send sources never trigger updateCacheState; all other sources do.
     */
    private fun notifyIfNotLocal(source: SyncEventType) {
        if (isCollectionEventSourceLocal(source)) return
        updateCacheState()
    }

    private fun updateCacheState() {
        updateCacheState(false)
    }

    private fun updateCacheState(forced: Boolean) {
    }

    /**
     * A function to upsert the list of given messages into the cache
     *
     * @param source[CollectionEventSource]: Source of the given messages
     * @param messages[List<BaseMessage>]: List of messages that should be upserted
     * @return[MessageCacheUpsertResults]: The messages grouped by how they were applied
     */
    private fun upsertLocalMessages(source: SyncEventType, messages: List<BaseMessage>): MessageCacheUpsertResults {
        // Messages are grouped by determineUpsertType against the window before any change, so
        // each decision sees the window as it was before this batch.
        Logger.dev("source: $source, messages: ${messages.size}")
        // Determine the type of upsert for given messages
        val grouped = messages.groupBy(::determineUpsertType)
        val addedMessages = grouped[ModificationType.ADD] ?: emptyList()
        val updatedMessages = grouped[ModificationType.UPDATE]?.toMutableList() ?: mutableListOf()
        val deletedMessages = grouped[ModificationType.DELETE] ?: emptyList()

        if (params.replyType != ReplyType.NONE && params.messagePayloadFilter.includeParentMessageInfo) {
        }
        // Inserts run before updates and removals; all three groups are returned unchanged, so
        // listeners learn about each message that was sorted into a group.
        cachedMessages.insertAllIfNotExist(addedMessages)
        cachedMessages.updateAllIfExist(updatedMessages)
        cachedMessages.removeAllIfExist(deletedMessages)
        return MessageCacheUpsertResults(source, addedMessages, updatedMessages, deletedMessages)
    }

    /**
     * Removes the messages whose upsert turned a pending or failed message into a succeeded one.
     *
     * @param[collection] Current set of success messages
     * @param[upsertResults] List of cache upsert modifications
     *
     * @return[list] The remaining messages
     */
    private fun filterPendingAndFailed(collection: List<BaseMessage>, upsertResults: List<CanceledMessage>): MutableList<BaseMessage> {
        // Messages that just moved from pending or failed to succeeded are taken out of the result
        // list, because callers report those through filterMapToSentMessages as EVENT_MESSAGE_SENT
        // updates. remove drops only the first element equal to the upserted message.
        val filtered = collection.toMutableList()
        for ((_, upserted, type) in upsertResults) {
            if (setOf(CanceledMessage.Type.PENDING_TO_SUCCEEDED, CanceledMessage.Type.FAILED_TO_SUCCEEDED).contains(type)) {
                filtered.remove(upserted)
            }
        }

        return filtered
    }

    /**
     * Fills newer messages after oldestTs toward targetTs in pages on nextGapWorker. A prefetch
     * while a next page exists loads a single page of nextResultSize; otherwise pages of 100
     * repeat while shouldFillMore says the target is not reached.
     */
    internal fun fillNextGap(isPreFetch: Boolean, oldestTs: Long, targetTs: Long) {
        Logger.d(">> $className::fillNextGap(). isPrefetch: $isPreFetch, oldestTs=$oldestTs, targetTs=$targetTs, hasNext: $_hasNext")
        if (nextGapWorker.isEnabled().not()) return
        // Computed once before the task is queued, so a prefetch stays single-page even if
        // _hasNext changes while it waits.
        val prefetchOnce = isPreFetch && _hasNext

        nextGapWorker.submitIfEnabled {
            try {
                var baseLine = oldestTs
                do {
                    val messages = mutableListOf<BaseMessage>()
                    val upsertResults = mutableListOf<CanceledMessage>()
                    val limit = if (prefetchOnce) params.nextResultSize else 100
                    val result = repository.loadNext(baseLine, limit, _hasNext)
                    val body = result.messagesResult

                    Logger.d(">> $className::fillNextGap(). fillNextGap source: ${result.source}, continuous: ${result.source.isContinuous()}, size: ${result.messagesResult}")
                    // A non-continuous source means the loaded range does not join the window, so
                    // the whole fill stops without inserting that page.
                    if (result.source.isContinuous().not()) {
                        Logger.d(">> $className::fillNextGap() not continuous. stopping.")
                        return@submitIfEnabled
                    }

                    if (result.source == MessageSource.Remote) {
                        appendLocalCacheStat(MeasuredOn.GAP_CHECK, EventType.CACHE_FETCH)
                    }
                    messages += filterPendingAndFailed(body.messages, result.upsertResults)
                    upsertResults += result.upsertResults

                    // The server's hasNext wins when present. Otherwise it is recounted only while
                    // still true, ignoring messages at the same timestamp as the baseline; e.g.
                    // limit 100 and 100 counted messages keep it true, 60 make it false.
                    val exactHasNext = result.messagesResult.hasNext
                    if (exactHasNext != null) {
                        _hasNext = exactHasNext
                    } else if (_hasNext) {
                        Logger.d("manual hasNext in fillNextGap")
                        _hasNext = params.countExceptSameTsMessages(body.messages, baseLine) >= limit
                    }
                    // The next page starts from the newest loaded message, and the latest synced
                    // bound can only move forward here.
                    baseLine = messages.getLatestTs()
                    latestSyncedTs.setIfBigger(baseLine)
                    val shouldLoadMore = !prefetchOnce && messages.shouldFillMore(limit, targetTs)
                    Logger.d("fillNextGap. prefetchOnce: $prefetchOnce baseTs: $baseLine, targetTs: $targetTs, shouldLoadMore: $shouldLoadMore")

                    // Only messages newly inserted into the window are announced, minus those that
                    // are reported as sent below.
                    filterPendingAndFailed(cachedMessages.insertAllIfNotExist(messages), upsertResults)
                        .takeIf { it.isNotEmpty() }?.also {
                            ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                                notifyMessagesAdded(SyncEventType.MESSAGE_FILL, it)
                            }
                        }

                    upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.also {
                        ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                            notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Re-checks an unsafe "no previous" verdict with the server. It runs only when _hasPrevious is
     * false, isUnsafe is true and the window is not empty.
     */
    private fun confirmHasPrevious() {
        Logger.dev("confirmHasPrevious(). hasPrevious: $_hasPrevious, isUnsafe: $isUnsafe, cachedMessages.getOldestMessage()=${cachedMessages.getOldestMessage()?.summarizedToString()}")
        if (_hasPrevious || isUnsafe.not()) return
        val oldestMessage = cachedMessages.getOldestMessage() ?: return
        val channel = try {
            channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        } ?: return

        val hasPreviousResult = try {
            // Asks for one message strictly before the oldest cached one (previous size 1, next
            // size 0, not inclusive); any result means older messages exist.
            val chunk = messageManager.getMessagesBlocking(channel, Either.Right(oldestMessage.createdAt), params.clone().also {
                it.previousResultSize = 1
                it.nextResultSize = 0
                it.inclusive = false
            })
            chunk.messages.firstOrNull() != null
        } catch (e: SendbirdException) {
            Logger.dev("confirmHasPrevious() api exception. $e")
            return
        } catch (e: Throwable) {
            Logger.dev("confirmHasPrevious() exception. $e")
            return
        }
        _hasPrevious = hasPreviousResult
        isUnsafe = false
        Logger.dev("confirmHasPrevious() done. hasPrevious=$_hasPrevious")
    }

    /**
     * Synchronized so two callers cannot both pass the started check; the lifecycle moves to
     * INITIALIZE_STARTED before the work is queued, which makes any second call fail with
     * INVALID_INITIALIZATION.
     */
    @Synchronized
    fun initialize(initPolicy: CollectionInitPolicy, handler: CacheResultHandler?) {
        Logger.d(">> $className::init(), startingPoint=$startingPoint")

        if (isDisposed) {
            handler?.notifyInitializeError(CollectionInvalidReason.COLLECTION_DISPOSED)
            return
        }
        if (internalCollectionLifecycle.initializeStarted()) {
            handler?.notifyInitializeError(CollectionInvalidReason.INVALID_INITIALIZATION)
            return
        }
        this.initPolicy = initPolicy
        internalCollectionLifecycle = CacheState.INITIALIZE_STARTED
        statCollectorManager.append(
            LocalCacheStat(
                context.useLocalCache,
                LocalCacheStat.CollectionInterfaceStat(useMessageCollection = true, messageCollectionInitPolicy = initPolicy)
            )
        )
        worker.submitIfEnabled { initializeInternal(handler, initPolicy) }
    }

    /**
     * Runs on the worker. Order matters: cache read (which sets INITIALIZED_CACHE), chunk check,
     * server load (which sets INITIALIZED), then changelogs and the channel refresh, each step
     * reading state left by the one before.
     */
    private fun initializeInternal(handler: CacheResultHandler?, initPolicy: CollectionInitPolicy) {
        if (internalCollectionLifecycle.initializeCache()) {
            handler?.notifyInitializeError(CollectionInvalidReason.INVALID_INITIALIZATION)
            return
        }

        // Flags are reset and the window cleared so the result reflects only this initialization's
        // loads.
        _hasPrevious = true
        _hasNext = startingPoint != Long.MAX_VALUE

        // Clear the cache
        cachedMessages.clear()

        var cacheHasNext: Boolean? = null
        // The stored chunk is read before the cache load; if the channel lookup fails, oldChunk is
        // null and checkCacheChunk will report a miss.
        val channelResult = try {
            channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        }
        // Get current chunk and fetch from cache
        val oldChunk = channelResult?.eitherGroupOrFeed { it.messageChunk }?.copy()

        // The cache result goes to the handler first, so the UI can show stored messages while the
        // server load is still pending; cacheHasNext is kept only on a successful cache read.
        when (val cacheResult = loadPreviousAndNextFromCache()) {
            is Either.Left -> {
                val messagesResult = cacheResult.value
                cachedMessages.addAll(messagesResult.messages)
                cacheHasNext = messagesResult.hasNext
                updateCacheState(true)
                if (handler != null) {
                    ThreadUtils.runOnThreadOption(handler) {
                        it.onCacheResult(messagesResult.messages, null)
                    }
                }
            }
            is Either.Right -> {
                if (handler != null) {
                    ThreadUtils.runOnThreadOption(handler) {
                        it.onCacheResult(null, cacheResult.value)
                    }
                }
            }
        }

        // Decides hit or miss from the messages now in memory; the stat records CACHE_HIT or
        // CACHE_MISS for the initial load.
        val cacheHitResult = checkCacheChunk(oldChunk, cachedMessages.copyToList())
        appendLocalCacheStat(MeasuredOn.INITIAL_LOAD, if (cacheHitResult is CacheResult.CacheHit) EventType.CACHE_HIT else EventType.CACHE_MISS)

        when (val apiResult = loadFromCacheAndApi(initPolicy, oldChunk, cacheHitResult, cacheHasNext)) {
            is Either.Left -> {
                updateCacheState()
                val state = apiResult.value
                ThreadUtils.runOnThreadOption(handler) {
                    it.onApiResult(state.messages, null)
                }
                // Pending or failed messages that turned into sent ones during the load are
                // announced as updates after the API result callback.
                state.upsertToSentMessages.takeIf { it.isNotEmpty() }?.also {
                    notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                }
            }
            is Either.Right -> {
                if (handler != null) {
                    ThreadUtils.runOnThreadOption(handler) {
                        it.onApiResult(null, apiResult.value)
                    }
                }
            }
        }

        // Changelogs run after the lifecycle reached INITIALIZED in loadFromCacheAndApi.
        requestChangeLogs()
        handleChannelRefresh(cacheHitResult)
    }

    /**
     * If checkCacheChunk already refreshed the channel, its result is reused instead of fetching
     * again; otherwise refreshChannelAndNotify fetches the channel now.
     */
    private fun handleChannelRefresh(cacheHitResult: CacheResult) {
        if (cacheHitResult.channelRefreshed) {
            // On a miss with an error, only the channel-deleted error codes lead to a
            // notification; any other error leaves the channel unreported.
            when (cacheHitResult) {
                is CacheResult.CacheHit -> onChannelDeletedInternal(SyncEventType.CHANNEL_REFRESH, ChannelEvent.EmptyEventB, null)
                is CacheResult.CacheMiss -> {
                    val channelError = cacheHitResult.channelException
                    when {
                        channelError == null -> onChannelDeletedInternal(SyncEventType.CHANNEL_REFRESH, ChannelEvent.EmptyEventB, null)
                        ErrorCodes.channelDeletedErrorCodes.contains(channelError.code) -> onChannelDeletedInternal(SyncEventType.CHANNEL_REFRESH, ChannelEvent.EmptyEventB, channelError)
                    }
                }
            }
        } else {
            refreshChannelAndNotify(SyncEventType.CHANNEL_REFRESH, ChannelEvent.EmptyEventB)
        }
    }

    /**
     * On success _channel is replaced and onChannelDeletedInternal decides between deleted and
     * updated from membership; an error whose code is not a channel-deleted code is only logged.
     */
    private fun refreshChannelAndNotify(source: SyncEventType, eventDetail: ChannelEvent) {
        Logger.d("refreshChannel. $source")
        try {
            _channel = refreshChannelByApiBlocking()
        } catch (e: SendbirdException) {
            Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
            val channelError = e.code
            if (ErrorCodes.channelDeletedErrorCodes.contains(channelError)) {
                onChannelDeletedInternal(source, eventDetail, e)
            }
            return
        }

        onChannelDeletedInternal(source, eventDetail, null)
    }

    /**
     * Notifies the channel state after a refresh: deleted when an error is given or the current user is no member,
     * updated otherwise.
     *
     * @param source the event source
     * @param eventDetail the payload attached to the event.
     * @param channelDeletedError exception telling that the channel was deleted, or null.
     */
    private fun onChannelDeletedInternal(source: SyncEventType, eventDetail: ChannelEvent, channelDeletedError: SendbirdException?) {
        if (channelDeletedError != null) {
            onChannelDeletedNotify(source, eventDetail, _channel.url)
        } else {
            // A refreshed channel with member state NONE is reported as deleted; otherwise it is
            // reported as updated, and a muted state starts checkMuted to schedule the unmute
            // check.
            _channel.eitherGroupOrFeed { groupChannel ->
                if (groupChannel.myMemberState == MemberState.NONE) {
                    onChannelDeletedNotify(source, eventDetail, groupChannel.url)
                } else {
                    onChannelUpdatedNotify(source, eventDetail)
                    if (groupChannel.myMutedState == MuteState.MUTED) {
                        checkMuted(MuteState.MUTED)
                    }
                }
            }
        }
    }

    /**
     * Hit only when a stored chunk exists, covers every message in memory, has enough messages
     * before startingPoint (or its previous sync is done), and has enough after it. A short next
     * side forces a channel refresh to see whether the chunk already reaches the channel's last
     * message.
     */
    private fun checkCacheChunk(messageChunk: MessageChunk?, cacheList: List<BaseMessage>): CacheResult {
        Logger.d("chunk: $messageChunk, cacheList: [${cacheList.firstOrNull()?.createdAt}, ${cacheList.lastOrNull()?.createdAt}]")
        if (messageChunk == null) return CacheResult.CacheMiss(false)
        if (!messageChunk.contains(cacheList)) return CacheResult.CacheMiss(false)
        val prevCount = cachedMessages.getCountBefore(startingPoint, false)
        Logger.d("prevCount: $prevCount, prevSize: ${params.previousResultSize}")
        // Example: previousResultSize 40 with 25 messages before startingPoint is a miss unless
        // the chunk's previous sync is done.
        if (!messageChunk.prevSyncDone && prevCount < params.previousResultSize) return CacheResult.CacheMiss(false)
        val nextCount = cachedMessages.getCountAfter(startingPoint, false)
        Logger.d("nextCount: $nextCount, nextSize: ${params.nextResultSize}")
        // Example: nextResultSize 40 with 12 messages after startingPoint refreshes the channel; a
        // chunk ending at 5000 and a last message at 4800 is a hit, a last message at 5200 is a
        // miss. The true flag tells handleChannelRefresh the channel was already refreshed.
        return if (nextCount < params.nextResultSize) {
            try {
                // edge case: Not having data enough.
                _channel = refreshChannelByApiBlocking(true)
                // A channel without a lastMessage, or one eitherGroupOrFeed does not cover, counts
                // as not having the latest message.
                val channelHasLatestMessage = _channel.eitherGroupOrFeed { groupChannel ->
                    groupChannel.lastMessage?.let { messageChunk.latestTs >= it.createdAt }
                } ?: false
                Logger.d("hasLatestMessage: $channelHasLatestMessage, latest: ${_channel.eitherGroupOrFeed { it.lastMessage }}")
                if (channelHasLatestMessage) CacheResult.CacheHit(true) else CacheResult.CacheMiss(true)
            } catch (e: SendbirdException) {
                Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
                CacheResult.CacheMiss(true, e)
            }
        } else {
            CacheResult.CacheHit(false)
        }
    }

    /**
     * A hit answers from memory; a miss loads around startingPoint through the repository. The
     * lifecycle becomes INITIALIZED on both branches, including when the load fails.
     */
    private fun loadFromCacheAndApi(initPolicy: CollectionInitPolicy, messageChunk: MessageChunk?, cacheHitResult: CacheResult, cacheHasNext: Boolean?): Either<MessageListState, SendbirdException> {
        Logger.d("initPolicy=${initPolicy}, cacheHitResult=${cacheHitResult}, cacheHasNext=${cacheHasNext}")
        val result: Either<MessageListState, SendbirdException> = when (cacheHitResult) {
            is CacheResult.CacheHit -> {
                val cachedState = MessageListState(cachedMessages.copyToList(), emptyList())
                notifyCacheHasNext(cacheHasNext, cachedState)
                Either.Left(cachedState)
            }
            is CacheResult.CacheMiss -> {
                when (val apiResult = loadPreviousAndNextFromDb()) {
                    is Either.Left -> {
                        val state = buildInitResult(initPolicy, apiResult.value)
                        notifyCacheHasNext(apiResult.value.messagesResult.hasNext, state)
                        Either.Left(state)
                    }
                    is Either.Right -> {
                        // On failure the cached messages stay, and the synced bounds are adjusted
                        // so gap filling later knows what range they cover.
                        applySyncedTsOnFailure(messageChunk, apiResult.value)
                        Either.Right(apiResult.value)
                    }
                }
            }
        }
        internalCollectionLifecycle = CacheState.INITIALIZED
        return result
    }

    /**
     * Once no next page is left, any newer messages still in the cache are appended to the result,
     * then both synced bounds are reset to the window's ends.
     */
    private fun notifyCacheHasNext(exactHasNext: Boolean?, loadResult: MessageListState) {
        Logger.d("hasNext?: $exactHasNext")
        updateHasNextPrevious(exactHasNext)

        if (_hasNext.not()) {
            val nextMessagesFromCache = loadNextFromCacheUntilEnd()
            if (nextMessagesFromCache.isNotEmpty()) {
                loadResult.messages.addAll(nextMessagesFromCache)
            }
        }

        updateSyncedTimestamps()
    }

    /**
     * Example: previousResultSize 40 with 40 messages before startingPoint gives hasPrevious true,
     * 39 gives false. hasNext takes the exact value when given, else the same count test after
     * startingPoint.
     */
    private fun updateHasNextPrevious(exactHasNext: Boolean?) {
        val countBefore = cachedMessages.getCountBefore(startingPoint, false)
        val countAfter = cachedMessages.getCountAfter(startingPoint, false)
        Logger.dev("params size: [${params.previousResultSize},${params.nextResultSize}], exactHasNext: $exactHasNext")
        Logger.d("count before/after: [$countBefore / $countAfter]")
        _hasPrevious = countBefore >= params.previousResultSize
        _hasNext = exactHasNext ?: run {
            Logger.d("manual hasNext")
            countAfter >= params.nextResultSize
        }
        Logger.d("++ hasPrevious=$_hasPrevious, hasNext=$_hasNext")
    }

    /**
     * If the stored chunk covers the window, the window's ends become the synced bounds. Otherwise
     * only the anchored edge is trusted: with startingPoint MAX_VALUE both bounds collapse to the
     * latest message, with 0 to the oldest; any other startingPoint leaves them as they were.
     */
    private fun applySyncedTsOnFailure(messageChunk: MessageChunk?, e: SendbirdException) {
        Logger.d("Failed from api: ${e.code}, empty: ${cachedMessages.isEmpty()}")
        if (cachedMessages.isEmpty()) return
        val list = cachedMessages.copyToList()
        if (messageChunk != null && messageChunk.contains(list)) {
            Logger.dev("expanding syncedTs")
            updateSyncedTimestamps()
        } else {
            when (startingPoint) {
                Long.MAX_VALUE -> {
                    Logger.dev("setting syncedTs to latest message[${cachedMessages.getLatestMessage()?.createdAt}]. (sp=Long.MAX_VALUE)")
                    cachedMessages.getLatestMessage()?.let { latestSyncedTs.set(it.createdAt); oldestSyncedTs.set(it.createdAt) }
                }
                0L -> {
                    Logger.dev("setting syncedTs to oldest message[${cachedMessages.getOldestMessage()?.createdAt}]. (sp=0)")
                    cachedMessages.getOldestMessage()?.let { latestSyncedTs.set(it.createdAt); oldestSyncedTs.set(it.createdAt) }
                }
            }
            // Marks the "no previous" verdict as unconfirmed, so loadPrevious and checkChanges can
            // later ask the server through confirmHasPrevious.
            if (_hasPrevious.not()) isUnsafe = true
        }
    }

    private fun loadNextFromCacheUntilEnd(): List<BaseMessage> {
        // Starts from 0 on an empty window. Only messages newly inserted by insertAllIfNotExist
        // are returned.
        val ts = cachedMessages.getLatestMessage()?.createdAt ?: 0L
        val results = repository.loadNextFromCacheUntilEnd(ts)
        return cachedMessages.insertAllIfNotExist(results).also { Logger.d("-- list size = ${it.size}") }
    }

    private fun buildInitResult(initPolicy: CollectionInitPolicy, repositoryMessagesResult: MessageLoadResult): MessageListState {
        // CACHE_AND_REPLACE_BY_API drops the cached messages first, so the server page is inserted
        // into an empty window and replaces what the cache showed.
        if (initPolicy == CollectionInitPolicy.CACHE_AND_REPLACE_BY_API) cachedMessages.clear()
        val messagesResult = repositoryMessagesResult.messagesResult
        Logger.d("initialize::api result: ${messagesResult.messages}, policy: $initPolicy")
        val filteredList = filterPendingAndFailed(cachedMessages.insertAllIfNotExist(messagesResult.messages), repositoryMessagesResult.upsertResults)
        return MessageListState(filteredList, repositoryMessagesResult.upsertResults.filterMapToSentMessages())
    }

    private fun loadPreviousAndNextFromDb(): Either<MessageLoadResult, SendbirdException> = try {
        // Disposal is checked first and reported through the same Right branch as load failures;
        // any exception is wrapped into a SendbirdException.
        if (isDisposed) throw SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED)
        val repoResult = repository.loadPreviousAndNextWithoutCache(startingPoint, _hasNext)
        Either.Left(repoResult)
    } catch (e: Exception) {
        Logger.w(e)
        Either.Right(SendbirdException(e))
    }

    private fun loadPreviousAndNextFromCache(): Either<MessagesResult, SendbirdException> = try {
        if (isDisposed) throw SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED)
        val repoResult = repository.loadPreviousAndNextFromCache(startingPoint, true)
        Either.Left(repoResult)
    } catch (e: Exception) {
        Logger.w(e)
        Either.Right(SendbirdException(e))
    } finally {
        // Set in finally, so the lifecycle moves to INITIALIZED_CACHE even when the cache read
        // fails, and initializeInternal goes on to the server load.
        internalCollectionLifecycle = CacheState.INITIALIZED_CACHE
    }

    /**
     * A huge gap is not filled; the handler is told through onHugeGapDetected instead.
     */
    private fun notifyChannelRefreshed() {
        if (isLive.not()) return
        ThreadUtils.runOnThreadOption(_baseChannelMessageCollectionHandler) {
            it.onHugeGapDetected()
        }
    }

    /**
     * Checks after reconnection how far the window drifted from the server and fills it. Only one
     * check runs at a time on hugeGapWorker; it returns when disabled, not live or not yet
     * started.
     */
    internal fun internalCheckHugeGapAndFillGap() {
        Logger.d("internalCheckHugeGapAndFillGap(). cachedMessages size=${cachedMessages.size()}, hasNext: $_hasNext, prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect")
        if (hugeGapWorker.isEnabled().not() || isLive.not()) return
        hugeGapWorker.submitIfEnabled {
            try {
                checkInitializeStarted()
            } catch (e: SendbirdException) {
                return@submitIfEnabled
            }

            // An empty window has nothing to compare, so it is loaded from scratch around
            // startingPoint.
            if (cachedMessages.size() <= 0) {
                fillPreviousAndNextBlocking(startingPoint)
                return@submitIfEnabled
            }
            val lastSyncedTsOldest = oldestSyncedTs.get()
            val lastSyncedTsLatest = latestSyncedTs.get()
            val oldestMessageTs = cachedMessages.getOldestMessage()!!.createdAt
            // With no next page the latest edge is Long.MAX_VALUE, so the synced test below cannot
            // pass and the gap check always runs.
            val latestMessageTs = if (_hasNext) cachedMessages.getLatestMessage()!!.createdAt else Long.MAX_VALUE

            // If the synced range already covers the whole window, e.g. synced [100, 900] over
            // window [150, 800], no gap check is needed and only an optional prefetch past the
            // synced latest runs.
            if (_hasNext && lastSyncedTsOldest <= oldestMessageTs && lastSyncedTsLatest >= latestMessageTs) {
                Logger.d("internalCheckHugeGapAndFillGap(). messages synced. prefetching")
                if (prefetchMessagesOnReconnect) {
                    fillNextGap(true, lastSyncedTsLatest, latestMessageTs)
                }
                return@submitIfEnabled
            }

            // handle gap
            try {
                // The check is given the window edges, the synced bounds and the counts of cached
                // messages outside the synced range on each side.
                val gapCheckParams =
                    GapCheckParams(_channel.url, _channel.channelType, oldestMessageTs, lastSyncedTsOldest, cachedMessages.getCountBefore(lastSyncedTsOldest, true), lastSyncedTsLatest, latestMessageTs, cachedMessages.getCountAfter(lastSyncedTsLatest, true))
                val (hugeGap, checkResult) = repository.checkHugeGap(gapCheckParams)
                Logger.dev("internalCheckHugeGapAndFillGap(). hugeGap: $hugeGap, hasMore: [${checkResult?.prevHasMore}, ${checkResult?.nextHasMore}]")
                Logger.dev("size: [${checkResult?.prevMessages?.size}, ${checkResult?.nextMessages?.size}]")
                appendLocalCacheStat(MeasuredOn.GAP_CHECK, EventType.CACHE_FETCH)

                // A huge gap ends the work here; the handler is expected to rebuild the collection
                // after onHugeGapDetected.
                if (hugeGap) {
                    ThreadUtils.runOnThreadOption(this@BaseMessageCollection) {
                        notifyChannelRefreshed()
                    }
                    return@submitIfEnabled
                }
                if (checkResult == null) return@submitIfEnabled

                // Synced bounds widen only from non-empty result sides, before the messages are
                // inserted.
                if (checkResult.prevMessages.isNotEmpty()) oldestSyncedTs.setIfSmaller(checkResult.prevMessages.getOldestTs())
                if (checkResult.nextMessages.isNotEmpty()) latestSyncedTs.setIfBigger(checkResult.nextMessages.getLatestTs())
                val messages = mutableListOf<BaseMessage>().also {
                    it.addAll(checkResult.nextMessages)
                    it.addAll(checkResult.prevMessages)
                }

                if (messages.isNotEmpty()) {
                    filterPendingAndFailed(cachedMessages.insertAllIfNotExist(messages), checkResult.upsertResults)
                        .takeIf { it.isNotEmpty() }
                        ?.also {
                            ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                                notifyMessagesAdded(SyncEventType.MESSAGE_FILL, it)
                            }
                        }
                    checkResult.upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }
                        ?.also {
                            ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                                notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                            }
                        }
                }

                // The next side is filled when the server reports more, or as a one-page prefetch
                // when it does not but prefetch is enabled; the previous side is filled only when
                // the server reports more.
                if (checkResult.nextHasMore || prefetchMessagesOnReconnect) fillNextGap(checkResult.nextHasMore.not(), latestSyncedTs.get(), latestMessageTs)
                if (checkResult.prevHasMore) fillPreviousGap(oldestMessageTs, oldestSyncedTs.get())
            } catch (e: SendbirdException) {
                Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
                Logger.dev("Manually filling gap.")
                // When the gap check fails, both sides are filled page by page instead, the next
                // side only with prefetch on.
                if (prefetchMessagesOnReconnect) fillNextGap(true, latestSyncedTs.get(), latestMessageTs)
                fillPreviousGap(oldestMessageTs, oldestSyncedTs.get())
            }
        }
    }

    /**
     * Loads one page around baseTs with up to three attempts: an exception counts as a retry,
     * while any successful load ends the loop, even an empty one. E.g. two failures then success
     * exits after the third pass; three failures give up.
     */
    private fun fillPreviousAndNextBlocking(baseTs: Long) {
        Logger.d("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var results: List<BaseMessage>? = null
        var retryCount = 0

        while (true) {
            try {
                val result = repository.loadPreviousAndNextWithoutCache(baseTs, _hasNext)
                appendLocalCacheStat(MeasuredOn.GAP_CHECK, EventType.CACHE_FETCH)

                Logger.d("fillPreviousAndNextBlocking(). messages result: ${result.messagesResult}")
                val messages = result.messagesResult.messages
                results = messages
                if (messages.isNotEmpty()) {
                    val oTs = messages.getOldestTs()
                    val latestTs = messages.getLatestTs()
                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oTs, latestTs: $latestTs")
                    oldestSyncedTs.setIfSmaller(oTs)
                    latestSyncedTs.setIfBigger(latestTs)
                    val filteredList = filterPendingAndFailed(cachedMessages.insertAllIfNotExist(messages), result.upsertResults)
                    // Recounted from the window around baseTs; e.g. previousResultSize 30 with 30
                    // messages before baseTs keeps a previous page.
                    _hasPrevious = cachedMessages.getCountBefore(baseTs, false) >= params.previousResultSize

                    // With prefetch on, hasNext is not recomputed here; if it is already false, a
                    // single-page prefetch runs past the newest cached message. Without prefetch,
                    // hasNext is recomputed like in the page loads.
                    if (prefetchMessagesOnReconnect) {
                        if (_hasNext.not()) {
                            cachedMessages.getLatestMessage()?.let {
                                fillNextGap(true, it.createdAt, Long.MAX_VALUE)
                            }
                        }
                    } else {
                        val exactHasNext = result.messagesResult.hasNext
                        if (exactHasNext != null) {
                            _hasNext = exactHasNext
                        } else if (_hasNext) {
                            Logger.d("manual hasNext")
                            _hasNext = cachedMessages.getCountAfter(baseTs, false) >= params.nextResultSize
                        }
                    }

                    if (filteredList.isNotEmpty()) {
                        ThreadUtils.runOnThreadOption(this@BaseMessageCollection) {
                            notifyMessagesAdded(SyncEventType.MESSAGE_FILL, filteredList)
                        }
                    }
                    result.upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }
                        ?.also {
                            ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                                notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                            }
                        }
                } else {
                    // An empty answer around baseTs means the channel has nothing on either side.
                    _hasPrevious = false
                    _hasNext = false
                }
                // A successful reload replaces any unconfirmed verdict, so isUnsafe is cleared.
                isUnsafe = false
            } catch (e: Exception) {
                Logger.dev(e)
                retryCount++
            }

            Logger.dev("++ results size=${results?.size ?: -1}, retry count=$retryCount")
            if (results != null || retryCount >= 3) return
        }
    }

    /**
     * Fills the gap from latestTs back toward oldestTs, 100 messages per page, on prevGapWorker.
     * Equal bounds mean there is nothing to fill.
     */
    private fun fillPreviousGap(oldestTs: Long, latestTs: Long) {
        Logger.d(">> $className::fillPreviousGap(). oldestTs=$oldestTs, latestTs=$latestTs")
        if (prevGapWorker.isEnabled().not()) return
        if (oldestTs == latestTs) {
            Logger.d(">> $className::fillPreviousGap(). oldestTs is same as latestTs. stopping.")
            return
        }

        prevGapWorker.submitIfEnabled {
            try {
                var baseLine = latestTs
                do {
                    val messages = mutableListOf<BaseMessage>()
                    val upsertResults = mutableListOf<CanceledMessage>()
                    val result = repository.loadPrevious(baseLine, 100)
                    val body = result.messagesResult

                    Logger.d(">> $className::fillPreviousGap(). fillPreviousGap source: ${result.source}, continuous: ${result.source.isContinuous()}, size: ${result.messagesResult}")
                    if (result.source.isContinuous().not()) {
                        Logger.d(">> $className::fillPreviousGap() not continuous. stopping.")
                        return@submitIfEnabled
                    }
                    if (result.source == MessageSource.Remote) {
                        appendLocalCacheStat(MeasuredOn.GAP_CHECK, EventType.CACHE_FETCH)
                    }

                    messages += body.messages
                    upsertResults += result.upsertResults
                    val shouldLoadMore = messages.shouldFillMore(100, oldestTs)

                    // The last page decides hasPrevious, and only when it was still true: a full
                    // page of 100 keeps it, a short one clears it.
                    if (shouldLoadMore.not() && _hasPrevious) {
                        _hasPrevious = messages.size >= 100
                        Logger.d("hasPrevious: $_hasPrevious, prevSize: ${messages.size}, param size: ${params.previousResultSize}")
                    }
                    // An empty page leaves the baseline and the oldest synced bound unchanged.
                    if (messages.isNotEmpty()) {
                        baseLine = messages.getOldestTs()
                        oldestSyncedTs.setIfSmaller(baseLine)
                    }
                    filterPendingAndFailed(cachedMessages.insertAllIfNotExist(messages), upsertResults).takeIf { it.isNotEmpty() }?.also {
                        ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                            notifyMessagesAdded(SyncEventType.MESSAGE_FILL, it)
                        }
                    }
                    upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.also {
                        ThreadUtils.runOnThreadOption(this@BaseMessageCollection) { _ ->
                            notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Sets both bounds directly to the window's ends (not just widening them); an empty window
     * leaves both bounds unchanged.
     */
    private fun updateSyncedTimestamps() {
        Logger.d("cachedMessages empty: ${cachedMessages.isEmpty()}")
        cachedMessages.getOldestMessage()?.run { oldestSyncedTs.set(createdAt) }
        cachedMessages.getLatestMessage()?.run { latestSyncedTs.set(createdAt) }
    }

    /**
     * Only queues work when a next page exists and the collection is live; otherwise the handler
     * is answered at once: before initialization or after disposal with an error, and at the end
     * of the list with an empty list.
     */
    fun loadNext(handler: MessageListHandler2?) {
        Logger.d(">> $className::loadNext(). hasNext: $_hasNext, isLive: ${isLive}")
        if (hasNext && isLive) {
            worker.submitIfEnabled {
                loadNextInternal(handler)
            }
            return
        }

        ThreadUtils.runOnThreadOption(handler) {
            when (internalCollectionLifecycle) {
                CacheState.CREATED,
                CacheState.INITIALIZE_STARTED,
                CacheState.INITIALIZED_CACHE -> it.onResult(null, SendbirdException("Collection has not been initialized.", ErrorCodes.ERR_INVALID_INITIALIZATION))
                CacheState.DISPOSED -> it.onResult(null, SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED))
                else -> it.onResult(emptyList(), null)
            }
        }
    }

    fun loadPrevious(handler: MessageListHandler2?) {
        Logger.d(">> $className::loadPrevious(). hasPrevious: $_hasPrevious, unsafe: $isUnsafe, isLive: ${isLive}")

        // This reads as (!hasPrevious && !isUnsafe) || !isLive. So an unsafe collection with
        // hasPrevious false still reaches the worker, where confirmHasPrevious can re-check with
        // the server.
        if (hasPrevious.not() && isUnsafe.not() || isLive.not()) {
            ThreadUtils.runOnThreadOption(handler) {
                when (internalCollectionLifecycle) {
                    CacheState.CREATED,
                    CacheState.INITIALIZE_STARTED,
                    CacheState.INITIALIZED_CACHE -> it.onResult(null, SendbirdException("Collection has not been initialized.", ErrorCodes.ERR_INVALID_INITIALIZATION))
                    CacheState.DISPOSED -> it.onResult(null, SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED))
                    else -> it.onResult(emptyList(), null)
                }
            }
            return
        }

        worker.submitIfEnabled {
            loadPreviousInternal(handler)
        }
    }

    /**
     * Collects a result or an error in AtomicReferences and delivers it in finally through
     * ThreadUtils, so every path, including the early return when there is no next page, answers
     * the handler exactly once.
     */
    private fun loadNextInternal(handler: MessageListHandler2?) {
        val error = AtomicReference<SendbirdException>()
        val resultList = AtomicReference<MessageListState>()

        try {
            checkInitializeStarted()

            if (hasNext.not()) {
                resultList.set(MessageListState())
                return
            }

            val latestMessage = cachedMessages.getLatestMessage()
            // The window joins the synced range when its newest message is not after
            // latestSyncedTs; an empty window uses Long.MIN_VALUE and counts as joined.
            val hasNoGap = (latestMessage?.createdAt ?: Long.MIN_VALUE) <= latestSyncedTs.get()
            // An empty window pages from latestSyncedTs instead of a message timestamp.
            val ts = latestMessage?.createdAt ?: latestSyncedTs.get()
            Logger.d(">> $className::loadNext(). latestMessage: ${latestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")

            val nextState = repository.loadNext(ts, checkHasNext = _hasNext)
            appendLocalCacheStat(MeasuredOn.LOAD_NEXT, if (nextState.isCacheHit) EventType.CACHE_HIT else EventType.CACHE_MISS)
            if (nextState.isCacheHit.not() && nextState.isChunkExtended) appendLocalCacheStat(MeasuredOn.LOAD_NEXT, EventType.CACHE_FETCH)
            val result = nextState.messagesResult

            val list = filterPendingAndFailed(cachedMessages.insertAllIfNotExist(result.messages), nextState.upsertResults)
            resultList.set(MessageListState(list, nextState.upsertResults.filterMapToSentMessages()))
            val source = nextState.source

            // Messages sharing the baseline timestamp are left out of the count, so a page that
            // repeats the boundary message does not count it toward a full page.
            val messageCount = params.countExceptSameTsMessages(result.messages, ts)
            Logger.dev(">> $className::loadNext() result: $result. params size: ${params.nextResultSize}, count : $messageCount")

            val prevHasNext = _hasNext
            _hasNext = result.hasNext ?: run {
                Logger.d("manual hasNext")
                messageCount >= params.nextResultSize
            }

            Logger.d(">> $className::loadNext(). source: $source, messages: $result, messageCount: $messageCount, prevHasNext: $prevHasNext, hasNext: $_hasNext")

            // When this page ends the list, any newer messages already in the cache are appended
            // to the same result.
            if (prevHasNext && _hasNext.not()) {
                val last = cachedMessages.getLatestMessage()?.createdAt
                if (last != null) {
                    val countList = repository.loadNextFromCacheUntilEnd(last)
                    cachedMessages.insertAllIfNotExist(countList).also {
                        if (it.isNotEmpty()) {
                            resultList.get().messages.addAll(it)
                        }
                        Logger.d("-- list size = ${it.size}")
                    }
                }
            }

            Logger.d("source=$source, hasNoGap=$hasNoGap")
            // The synced latest bound only advances when the page joined without a gap and came
            // from a continuous source.
            if (source.isContinuous() && hasNoGap) {
                cachedMessages.getLatestMessage()?.also {
                    latestSyncedTs.setIfBigger(it.createdAt)
                }
            }

            Logger.d("cached latest=${cachedMessages.getLatestMessage()?.createdAt}, syncedLatest=${latestSyncedTs.get()}")
        } catch (e: Exception) {
            error.set(SendbirdException(e))
        } finally {
            // The sent-message updates are sent after the handler receives the page, and only on
            // success.
            ThreadUtils.runOnThreadOption(this) {
                val e = error.get()
                if (e == null) {
                    updateCacheState()
                    handler?.onResult(resultList.get().messages, null)
                    resultList.get().upsertToSentMessages.takeIf { it.isNotEmpty() }
                        ?.also {
                            Logger.d("notify updated (SENT)")
                            notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                        }
                } else {
                    handler?.onResult(null, e)
                }
            }
        }
    }

    /**
     * Mirror of loadNextInternal for older messages, with the extra step that an unconfirmed "no
     * previous" verdict is checked with the server before giving up.
     */
    private fun loadPreviousInternal(handler: MessageListHandler2?) {
        val error = AtomicReference<SendbirdException>()
        val resultList = AtomicReference<MessageListState>()

        try {
            checkInitializeStarted()

            if (hasPrevious.not()) {
                if (isUnsafe) confirmHasPrevious()

                if (hasPrevious.not()) {
                    resultList.set(MessageListState())
                    return
                }
            }
            val oldestMessage = cachedMessages.getOldestMessage()
            // An empty window uses Long.MAX_VALUE and counts as joined with the synced range,
            // paging from oldestSyncedTs.
            val hasNoGap = (oldestMessage?.createdAt ?: Long.MAX_VALUE) >= oldestSyncedTs.get()
            val ts = oldestMessage?.createdAt ?: oldestSyncedTs.get()
            Logger.d(">> $className::loadPrevious(). oldestMessage: ${oldestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")

            val previousState = repository.loadPrevious(ts)
            val result = previousState.messagesResult
            val source = previousState.source
            val messageCount = params.countExceptSameTsMessages(result.messages, ts)
            Logger.dev(">> $className::loadPrevious(). params size: ${params.previousResultSize}, count : $messageCount")
            val prevHasPrevious = _hasPrevious
            // Unlike loadNext there is no exact server flag; hasPrevious is always the count test,
            // e.g. previousResultSize 30 with 29 counted messages clears it.
            _hasPrevious = messageCount >= params.previousResultSize
            Logger.d(">> $className::loadPrevious(). source: $source, messages: ${result.messages.size}, messageCount: $messageCount, hasPrevious: $_hasPrevious")

            val list = filterPendingAndFailed(cachedMessages.insertAllIfNotExist(result.messages), previousState.upsertResults)
            resultList.set(MessageListState(list, previousState.upsertResults.filterMapToSentMessages()))

            appendLocalCacheStat(MeasuredOn.LOAD_PREV, if (previousState.isCacheHit) EventType.CACHE_HIT else EventType.CACHE_MISS)
            if (previousState.isCacheHit.not() && previousState.isChunkExtended) appendLocalCacheStat(MeasuredOn.LOAD_PREV, EventType.CACHE_FETCH)

            // A "no previous" verdict drawn from a non-continuous source is not trusted and is
            // marked for confirmation.
            if (prevHasPrevious && _hasPrevious.not() && source.isContinuous().not()) isUnsafe = true

            Logger.d("source=$source, hasNoGap=$hasNoGap")
            if (source.isContinuous() && hasNoGap) {
                cachedMessages.getOldestMessage()?.also {
                    oldestSyncedTs.setIfSmaller(it.createdAt)
                }
            }
        } catch (e: Exception) {
            error.set(SendbirdException(e))
        } finally {
            ThreadUtils.runOnThreadOption(this) {
                val e = error.get()
                if (e == null) {
                    updateCacheState()
                    handler?.onResult(resultList.get().messages, null)
                    resultList.get().upsertToSentMessages.takeIf { it.isNotEmpty() }
                        ?.also {
                            notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, it)
                        }
                } else {
                    handler?.onResult(null, e)
                }
            }
        }
    }

    /**
     * Only CREATED and DISPOSED throw; every other lifecycle state passes.
     */
    @Throws(SendbirdException::class)
    private fun checkInitializeStarted() {
        when (internalCollectionLifecycle) {
            CacheState.DISPOSED -> throw SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED)
            CacheState.CREATED -> throw SendbirdException("Collection has not been initialized.", ErrorCodes.ERR_INVALID_INITIALIZATION)
            else -> return
        }
    }

    /**
     * Sends added, updated and deleted groups without individual cache-state updates, then runs
     * one notifyIfNotLocal for the batch, only when something changed. The not-live gate matches
     * the per-kind notify methods.
     */
    private fun notifyCacheUpsertResults(results: MessageCacheUpsertResults) {
        Logger.i(">> $className::notifyCacheUpsertResults(). live: ${isLive}")

        if (_baseChannelMessageCollectionHandler == null) return
        if (isLive.not()) {
            if (internalCollectionLifecycle.initializeStarted().not()) return
            else {
                if (isCollectionEventSourceLocal(results.collectionEventSource)) {
                    Logger.dev("init started. local source: ${results.collectionEventSource}")
                } else {
                    return
                }
            }
        }

        val source = results.collectionEventSource
        Logger.dev(">> $className::notifyCacheUpsertResults(). context: $source, added: ${results.addedMessages.size}, updated: ${results.updatedMessages.size}, deleted: ${results.deletedMessages.size}")
        results.addedMessages.takeIf { it.isNotEmpty() }?.also {
            notifyMessagesAdded(source, it, false)
        }
        results.updatedMessages.takeIf { it.isNotEmpty() }?.also {
            notifyMessagesUpdated(source, it, false)
        }
        results.deletedMessages.takeIf { it.isNotEmpty() }?.also {
            notifyMessagesDeleted(source, it, false)
        }
        if (results.hasChanges()) {
            ThreadUtils.runOnThreadOption(this) {
                notifyIfNotLocal(source)
            }
        }
    }

    /**
     * Does nothing unless live. The first request starts from the oldest cached message, or from
     * the context's base timestamp when the window is empty, and later ones use lastSyncedToken.
     */
    open fun requestChangeLogs() {
        Logger.d(">> $className::requestChangeLogs()")

        if (isLive.not()) return

        repository.requestMessageChangeLogs(object : TokenProvider {
            override val defaultTimestamp: Long?
                get() {
                val oldestMessage = cachedMessages.getOldestMessage()
                if (oldestMessage != null) {
                    Logger.dev("oldestMessage=${oldestMessage.messageId}, ts=${oldestMessage.createdAt}")
                    return oldestMessage.createdAt
                }
                Logger.dev("changelogBaseTs=${context.changelogBaseTs}")
                return context.changelogBaseTs
            }

            override val token: String?
                get() = lastSyncedToken

            override fun invalidateToken() {
                lastSyncedToken = null
            }
        }) {
            when (it) {
                is Either.Left -> {
                    val result = it.value
                    // The token is stored before the upsert so the next request continues from
                    // this result. Updated messages go through the usual upsert rules and deleted
                    // ids are removed directly from the window.
                    lastSyncedToken = result.token
                    val upserts = upsertLocalMessages(SyncEventType.MESSAGE_CHANGELOG, result.updatedMessages)
                    upserts.addDeletedMessages(cachedMessages.removeAllByMessageId(result.deletedMessageIds))

                    notifyCacheUpsertResults(upserts)
                }
                is Either.Right -> {
                }
            }
        }
    }

    /**
     * The lifecycle is checked before queueing and again on the worker, since the collection can
     * be disposed while the task waits.
     */
    fun removeAllFailedMessages(handler: CompletionHandler?) {
        Logger.d(">> $className::removeAllFailedMessages(). lifecycle: $internalCollectionLifecycle")

        try {
            checkInitializeStarted()
        } catch (e: SendbirdException) {
            ThreadUtils.runOnThreadOption(handler) { it.onResult(e) }
            return
        }

        worker.submitIfEnabled {
            try {
                checkInitializeStarted()
                channelManager.channelCacheManager.deleteAllFailedMessages(_channel)

                ThreadUtils.runOnThreadOption(handler) { it.onResult(null) }
            } catch (e: Exception) {
                ThreadUtils.runOnThreadOption(handler) { it.onResult(SendbirdException(e)) }
            }
        }
    }

    fun removeFailedMessages(failedMessages: List<BaseMessage>, handler: RequestIdsResultHandler?) {
        Logger.d(">> $className::removeFailedMessages(). size: ${failedMessages.size}. lifecycle: $internalCollectionLifecycle")

        try {
            checkInitializeStarted()
        } catch (e: SendbirdException) {
            ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
            return
        }

        worker.submitIfEnabled {
            try {
                checkInitializeStarted()
                // The handler receives whatever deleteFailedMessages returns.
                val deleted = channelManager.channelCacheManager.deleteFailedMessages(_channel, failedMessages)
                Logger.dev(">> $className::removeFailedMessages(). deleted: ${deleted.size}")

                ThreadUtils.runOnThreadOption(handler) { it.onResult(deleted, null) }
            } catch (e: Exception) {
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, SendbirdException(e)) }
            }
        }
    }

    /**
     * Runs channel and message checks on the worker, and only while live.
     */
    protected fun requestChangeLogsIfLive() {
        if (isLive.not()) return
        worker.submitIfEnabled { checkChanges() }
    }

    /**
     * Reads the channel from the cache; a joined member gets a refresh, changelogs, a gap check
     * and, if needed, a previous-page confirmation, while any other member state is reported as a
     * deleted channel.
     */
    private fun checkChanges() {
        val ch = try {
            channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        }
        ch?.eitherGroupOrFeed { groupChannel ->
            Logger.dev(">> $className::checkChanges(), memberState: ${groupChannel.myMemberState}, unsafe: $isUnsafe")

            if (groupChannel.myMemberState == MemberState.JOINED) {
                refreshChannelAndNotify(SyncEventType.CHANNEL_CHANGELOG, ChannelEvent.EmptyEventA)

                Logger.dev(">> $className::checkChanges(), memberState after refresh: ${groupChannel.myMemberState}")
                if (groupChannel.myMemberState == MemberState.JOINED) {
                    requestChangeLogs()
                    internalCheckHugeGapAndFillGap()
                    if (isUnsafe) confirmHasPrevious()
                }
            } else {
                ThreadUtils.runOnThreadOption(this@BaseMessageCollection) {
                    onChannelDeletedNotify(SyncEventType.CHANNEL_CHANGELOG, ChannelEvent.EmptyEventA, groupChannel.url)
                }
            }
        }
    }

    /**
     * Same as cleanUp(false), so the post-dispose chunk update still runs.
     */
    override fun dispose() {
        Logger.i(">> $className::dispose()")
        cleanUp(false)
    }

    override fun cleanUp(kill: Boolean) {
        synchronized(lock) {
            // Read before super.cleanUp so the post-dispose job sees whether initialization had
            // finished before cleanup.
            val hasBeenInitialized = internalCollectionLifecycle.initializeDone()
            Logger.dev(">> $className::cleanUp(${kill}). hasBeenInitialized: ${hasBeenInitialized}")

            super.cleanUp(kill)

            stopTimeoutScheduler()
            _baseChannelMessageCollectionHandler = null
            // shutdownNow is used for all four workers, so queued loads and gap fills are dropped.
            // Both paging flags are then set false so later reads report no more pages.
            worker.shutdownNow()
            nextGapWorker.shutdownNow()
            prevGapWorker.shutdownNow()
            hugeGapWorker.shutdownNow()
            repository.dispose()

            _hasNext = false
            _hasPrevious = false

            if (kill.not()) {
                // A fresh executor runs the post-dispose work because the collection's own workers
                // are already shut down; shutdown() still lets this one submitted task finish.
                val executor = Executors.newSingleThreadExecutor()
                executor.submitIfEnabled {
                    runPostDisposeJobs(hasBeenInitialized)
                    channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
                }
                executor.shutdown()
            }
        }
    }

    /**
     * Without prefetch, hasNext is forced true after reconnection so loadNext queries again for
     * messages that arrived meanwhile; then the channel and changes are checked if live.
     */
    override fun onAuthenticated() {
        Logger.i(">> BaseMessageCollection::onAuthenticated()")
        Logger.d("prefetchMessagesOnReconnect: ${prefetchMessagesOnReconnect}, hasNext: $_hasNext")
        if (prefetchMessagesOnReconnect.not()) _hasNext = true
        requestChangeLogsIfLive()
    }

    override fun onAuthenticating(fromReconnect: Boolean) {
        Logger.i(">> BaseMessageCollection::onAuthenticating(), fromReconnect${fromReconnect}")
    }

    override fun onDisconnected(logout: Boolean) {
        Logger.i(">> BaseMessageCollection::onDisconnected(), logout: ${logout}")
        stopTimeoutScheduler()
    }

    override fun onSelfLeftChannel(source: SyncEventType, eventDetail: ChannelEvent, channel: BaseChannel) {
        onChannelDeleted2(source, eventDetail, channel.url, channel.channelType)
    }

    /**
     * A restriction with time left schedules a check that expects the user to be unmuted; no
     * restriction, or none left, cancels any pending timer.
     */
    override fun onRestrictionChanged(restrictionInfo: RestrictionInfo?) {
        Logger.d("onCurrentUserMuteChanged. restrictionInfo: $restrictionInfo")
        if (restrictionInfo != null && restrictionInfo.remainingDuration > 0L) {
            createTimeoutScheduler(restrictionInfo.remainingDuration) { checkMuted(MuteState.UNMUTED) }
        } else {
            stopTimeoutScheduler()
        }
    }

    override fun onChannelEvent(source: SyncEventType, eventDetail: ChannelEvent, channel: BaseChannel) {
        Logger.d(">> $className::onChannelUpdated() source=${source}, detail: ${eventDetail}")
        if (isSameChannelUrl(channel.url)) {
            onChannelUpdatedNotify(source, eventDetail)
        }
    }

    override fun onChannelDeleted2(source: SyncEventType, eventDetail: ChannelEvent, channelUrl: String, channelType: ChannelType) {
        Logger.d(">> $className::onChannelDeleted() source=${source}, detail=${eventDetail}")
        if (isSameChannelUrl(channelUrl)) {
            stopTimeoutScheduler()
            onChannelDeletedNotify(source, eventDetail, channelUrl)
        }
    }

    override fun onChannelMembersChanged(source: SyncEventType, eventDetail: ChannelEvent, channels: List<BaseChannel>) {
        Logger.d(">> $className::onChannelsUpdated() source=${source}, detail: ${eventDetail}")
        channels.firstOrNull { isSameChannelUrl(it.url) }?.also {
            onChannelUpdatedNotify(source, eventDetail)
        }
    }

    /**
     * New messages are applied only when the window already reaches the newest end; with a next
     * page pending, they will arrive through loadNext instead.
     */
    override fun onMessageReceived2(source: SyncEventType, channel: BaseChannel, message: BaseMessage) {
        Logger.i(">> $className::onMessageAdded(${source}, ${channel.url}, ${message.summarizedToString()}). currentChannel: ${_channel.url}, hasNext: ${_hasNext}")

        if (isSameChannelUrl(channel.url) && !_hasNext) {
            notifyCacheUpsertResults(upsertLocalMessages(source, listOf(message)))
        }
    }

    override fun onMessageDeleted2(source: SyncEventType, channel: BaseChannel, msgId: Long) {
        Logger.d(">> $className::onMessageDeleted(${source}, ${channel.url}, ${msgId}). currentChannel: ${_channel.url}")
        if (isSameChannelUrl(channel.url)) {
            // Deletion is reported only when the id was in the window.
            val update = cachedMessages.removeByMessageId(msgId)
            if (update != null) {
                notifyMessagesDeleted(source, listOf(update))
            }
        }
    }

    override fun onMessageUpdated2(source: SyncEventType, channel: BaseChannel, messages: List<BaseMessage>) {
        Logger.d(">> $className::onMessageUpdated(${source}, ${channel.url}, ${messages.map { it.summarizedToString() }}). currentChannel: ${_channel.url}")
        if (isSameChannelUrl(channel.url)) {
            notifyCacheUpsertResults(upsertLocalMessages(source, messages))
        }
    }

    protected fun onMessageCanceled(canceledMessage: BaseMessage) {
        if (isSameChannelUrl(canceledMessage.channelUrl).not()) return

        notifyMessagesUpdated(SyncEventType.LOCAL_MESSAGE_CANCELED, listOf(canceledMessage))
        onLocalMessageSettled()
    }

    /**
     * Messages older than the channel's offset timestamp are dropped from the window; an empty
     * removal list is ignored by notifyMessagesDeleted.
     */
    protected fun onMessageOffsetTimestampChanged2(channel: BaseChannel) {
        if (isSameChannelUrl(channel.url).not()) return

        channel.eitherGroupOrFeed { groupChannel ->
            Logger.d("onMessageOffsetTimestampChanged. offset: ${groupChannel.messageOffsetTimestamp}")
            val update = cachedMessages.removeAllBefore(groupChannel.messageOffsetTimestamp)
            notifyMessagesDeleted(SyncEventType.EVENT_CHANNEL_CHANGED, update)
        }
    }

    protected fun onMessageUpdatedInChannel(channel: BaseChannel, message: BaseMessage) {
        if (isSameChannelUrl(channel.url).not()) return

        onMessageUpdated2(SyncEventType.EVENT_MESSAGE_UPDATED, channel, listOf(message))
    }

    /**
     * Works on a clone of the upserted message, so changes here do not touch the stored one.
     * Events from other channels, NOTHING results and messages outside params are ignored before
     * the type switch.
     */
    internal fun handleLocalMessageUpserted(upsertResult: CanceledMessage) {
        Logger.d("onLocalMessageUpserted($upsertResult)")
        val message = BaseMessage.clone(upsertResult.upsertedMessage) ?: return
        val deletedMessage = upsertResult.deletedMessage
        if (!isSameChannelUrl(message.channelUrl)) {
            Logger.d("doesn't belong to current channel. current: ${_channel.url}, upserted channel: ${message.channelUrl}")
            return
        }
        if (upsertResult.type == CanceledMessage.Type.NOTHING) {
            Logger.dev("result type NOTHING")
            return
        }
        if (!params.belongsTo(message)) {
            Logger.d("message(${message.summarizedToString()}) doesn't belong to param")
            return
        }

        when (upsertResult.type) {
            CanceledMessage.Type.PENDING_CREATED -> {
                // A reply (parentMessageId above 0) first gets its parent attached on the worker,
                // then is announced.
                if (message.parentMessageId > 0L) {
                    handleChildMessage(message)
                } else {
                    notifyMessagesAdded(SyncEventType.LOCAL_MESSAGE_PENDING_CREATED, listOf(message))
                }
            }
            // A failed send is announced only when the pending entry it replaced is present.
            CanceledMessage.Type.PENDING_TO_FAILED -> {
                if (deletedMessage != null) {
                    notifyMessagesUpdated(SyncEventType.LOCAL_MESSAGE_FAILED, listOf(message))
                }
            }
            CanceledMessage.Type.FAILED_TO_PENDING -> {
                notifyMessagesUpdated(SyncEventType.LOCAL_MESSAGE_RESEND_STARTED, listOf(message))
            }
            // When the window reaches the newest end, the sent message is inserted and announced
            // as an update; otherwise it lies beyond the window and only the replaced local entry
            // is announced as deleted.
            CanceledMessage.Type.PENDING_TO_SUCCEEDED,
            CanceledMessage.Type.FAILED_TO_SUCCEEDED -> {
                if (!_hasNext) {
                    val inserted = cachedMessages.insertAllIfNotExist(listOf(message))
                    if (inserted.isNotEmpty()) {
                        notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_SENT, inserted)
                    }
                } else if (deletedMessage != null) {
                    notifyMessagesDeleted(SyncEventType.EVENT_MESSAGE_SENT, listOf(deletedMessage))
                }
            }
            // A translation updates the window only when the message is already there.
            CanceledMessage.Type.TRANSLATED -> {
                if (cachedMessages.updateIfExist(message)) {
                    notifyMessagesUpdated(SyncEventType.EVENT_MESSAGE_UPDATED, listOf(message))
                }
            }
            else -> {
            }
        }

        when (upsertResult.type) {
            CanceledMessage.Type.PENDING_CREATED,
            CanceledMessage.Type.PENDING_TO_SUCCEEDED -> onLocalMessageSettled()
            CanceledMessage.Type.PENDING_TO_FAILED,
            CanceledMessage.Type.FAILED_TO_PENDING -> {
                onLocalMessageSettled()
                onFailedMessagesChanged()
            }
            CanceledMessage.Type.FAILED_TO_SUCCEEDED -> onFailedMessagesChanged()
            else -> {
            }
        }
    }

    /**
     * Only group channels are handled. MUTED schedules another check for when the mute ends;
     * UNMUTED, when the server reports no mute or the lookup fails, clears the local mute flag,
     * saves the channel and notifies if the context is active.
     */
    private fun checkMuted(expectedMutedState: MuteState) {
        Logger.d("checkMuted. expectedMutedState: $expectedMutedState")
        val channel = _channel
        if (channel !is GroupChannel) return

        worker.submitIfEnabled {
            val fetchedChannel = try {
                channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true)
            } catch (e: SendbirdException) {
                Logger.dev("get channel failed: $e")
                null
            }
            val groupChannel = fetchedChannel as GroupChannel? ?: return@submitIfEnabled
            val mutedInfo = try {
                groupChannel.getMyMutedInfoBlocking()
            } catch (e: SendbirdException) {
                Logger.dev(e)
                null
            }
            Logger.dev("mutedResult: $mutedInfo, isActive: ${context.isActive}")
            if (expectedMutedState == MuteState.MUTED) {
                // Needs a muted result with time left, e.g. remainingDuration 5000 schedules the
                // next check 6000 ms later.
                if (mutedInfo != null && mutedInfo.isMuted && mutedInfo.remainingDuration > 0L) {
                    createTimeoutScheduler(mutedInfo.remainingDuration) { checkMuted(MuteState.UNMUTED) }
                }
            } else if (mutedInfo == null || !mutedInfo.isMuted) {
                context.currentUser?.let { channel.updateMutedState(it, false) }
                channelManager.upsertChannel(groupChannel)
                if (context.isActive) {
                    context.currentUser?.let {
                        onChannelUpdatedNotify(SyncEventType.EVENT_USER_UNMUTED, ChannelEvent.UserUnmuted(it))
                    }
                }
            }
        }
    }

    /**
     * These four sources come from local sends, so they may reach the handler during
     * initialization and never trigger updateCacheState.
     */
    private fun isCollectionEventSourceLocal(source: SyncEventType): Boolean = setOf(
        SyncEventType.LOCAL_MESSAGE_PENDING_CREATED,
        SyncEventType.LOCAL_MESSAGE_FAILED,
        SyncEventType.LOCAL_MESSAGE_CANCELED,
        SyncEventType.LOCAL_MESSAGE_RESEND_STARTED,
    ).contains(source)

    /**
     * Accepts a message inside the window, or beyond an edge that has no more pages. Example with
     * window [100, 200], hasPrevious true and hasNext false: 150 and 300 are accepted, 50 is not.
     */
    private fun shouldAddMessageToView(message: BaseMessage): Boolean {
        val ts = message.createdAt
        val oldestTs = cachedMessages.getOldestMessage()?.createdAt ?: oldestSyncedTs.get()
        val latestTs = cachedMessages.getLatestMessage()?.createdAt ?: latestSyncedTs.get()

        val shouldAdd = ((oldestTs <= ts && ts <= latestTs) ||
                (ts <= oldestTs && !_hasPrevious) ||
                (ts >= latestTs && !_hasNext))
        Logger.dev("shouldAddMessageToView(). message: ${message.summarizedToString()}, oldestMessage: ${cachedMessages.getOldestMessage()?.summarizedToString()}, oldest/latestTs: [$oldestTs/$latestTs], shouldAdd: $shouldAdd")

        return shouldAdd
    }
}
