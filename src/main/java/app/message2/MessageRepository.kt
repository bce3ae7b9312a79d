/*
 * Loads a channel's message list from the local cache or from the server, and keeps the cache and
 * its synced chunks up to date. The public load methods clone the shared `params` with
 * direction-specific sizes. They then go through `loadMessagesWithCache`, which serves the cache
 * only when it fully covers the request; otherwise it fetches remotely and falls back to the cache
 * on error. Remote results are upserted into the cache, and continuous results are handed to the
 * sync manager as chunks. Message and poll change-log syncs each run on their own single-thread
 * executor, and `dispose` releases both syncs and shuts down both executors.
 */
package app.message2

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.database.CanceledMessage
import app.database.HugeGapCheckResult
import app.json.Response
import app.json.Either
import app.json.ThreadPools
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.submitIfEnabled
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.changelog.ChunksFetchedTrigger
import app.message.changelog.MessageChangeLogsResult
import app.message.changelog.MessageChangeLogsSync
import app.message.changelog.PollChangeLogsResult
import app.message.changelog.PollChangeLogsSync
import app.message.changelog.SyncTrigger
import app.session2.TokenProvider
import chat.request.MessageListRequest
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import params.GapCheckParams
import params.MessageChangeLogsParams
import params.MessageListParams2
import params.cloneIncludingAllPayload
import params.limitString

/**
 * Bound to one channel and one base params object. Direction-specific loads clone `params` rather
 * than mutating it, so page sizes set there stay the defaults for later calls.
 */
internal class MessageRepository(
    private val context: SendbirdContext,
    private val channel: BaseChannel,
    private val params: MessageListParams2,
    private val channelManager: ChannelManager,
    private val messageManager: MessageManager
) {
    // Replacing the sync disposes the previous one.
    private var messageChangeLogs: MessageChangeLogsSync? = null
        set(value) {
            field?.dispose()
            field = value
        }

    // Replacing the sync disposes the previous one.
    private var pollChangeLogs: PollChangeLogsSync? = null
        set(value) {
            field?.dispose()
            field = value
        }

    /**
     * Each change-log kind gets its own single thread, so two runs of the same kind never overlap.
     */
    private val messageChangeLogsExecutor =
        ThreadPools.newSingleThreadExecutor("mr-mcle")
    private val pollChangeLogsExecutor =
        ThreadPools.newSingleThreadExecutor("mr-pcle")

    private fun skipCacheGap(loadTs: Long, loadParams: MessageListParams2) {
        // Intentionally left empty.
    }

    /**
     * A cache hit needs four things: local cache is enabled, the channel's chunk contains `start`,
     * every returned message lies inside the chunk, and each requested side is filled. The
     * previous side may be short only if `prevSyncDone` is set. Messages created exactly at
     * `start` count toward neither side. Example: nextResultSize 20 with only 15 cached messages
     * newer than `start` is a miss, so the load goes remote. Any miss falls through to the remote
     * path.
     */
    private fun loadMessagesWithCache(
        channel: BaseChannel,
        start: Long,
        loadParams: MessageListParams2,
        ensureHugeGap: Boolean
    ): MessageLoadResult {
        Logger.dev(">> MessageRepository::loadMessages(), checkHasNext: $ensureHugeGap")
        val messageChunk = channel.eitherGroupOrFeed { it.messageChunk }

        if (context.useLocalCache &&
            messageChunk?.contains(start) == true
        ) {
            val cacheResult = loadMessagesFromCache2(start, channel, loadParams, ensureHugeGap)
            val messages = cacheResult.messages
            Logger.d(">> MessageRepository::loadMessages(). result: $cacheResult")

            // Messages outside the chunk are not known to be gap-free, so the cache result is
            // trusted only when the chunk covers all of them.
            if (messageChunk.contains(messages)) {
                var cacheHit = true

                if (loadParams.nextResultSize > 0) {
                    if (messages.count {
                            it.createdAt > start
                        } < loadParams.nextResultSize) {
                        cacheHit = false
                        Logger.d(">> MessageRepository::loadMessages(). message in chunk less than limit.")
                    }
                }

                if (loadParams.previousResultSize > 0) {
                    if (messages.count {
                            it.createdAt < start
                        } < loadParams.previousResultSize && !messageChunk.prevSyncDone) {
                        cacheHit = false
                        Logger.dev(">> MessageRepository::loadMessages(). prev message in chunk less than limit && prevsync is not finished.")
                    }
                }
                if (cacheHit) {
                    Logger.d(">> MessageRepository::loadMessages() cache hit!")
                    return MessageLoadResult(
                        source = MessageSource.Cache(true),
                        messagesResult = cacheResult,
                        isCacheHit = true,
                        isChunkExtended = false
                    )
                }
            }
        }

        // A remote failure is rethrown only without local cache. With local cache, whatever the
        // cache holds is returned as `Cache(false)`, even when the chunk does not contain `start`.
        return try {
            val result = loadMessagesWithoutCache2(channel, start, loadParams, ensureHugeGap)

            Logger.d("++ loadMessagesWithoutCache result size : ${result.messagesResult}")
            result
        } catch (e: Exception) {
            if (!context.useLocalCache) {
                throw e
            }
            // error, load from local cache
            val cacheResult = loadMessagesFromCache2(start, channel, loadParams, ensureHugeGap)
            val result = MessageLoadResult(
                source = MessageSource.Cache(false),
                messagesResult = cacheResult,
                isCacheHit = false,
                isChunkExtended = false
            )

            Logger.d("++ loadMessagesFromCache result: ${result.messagesResult}")
            result
        }
    }

    /**
     * When the next side is requested and `checkHasNext` is set, the cache is queried twice: once
     * at the requested size and once with one more. `isContinuous` is true when the two counts
     * differ. Example: next 20 returns 20, next 21 returns 21, so it is true; if both return 15,
     * it is false. With local cache disabled, an empty list is returned.
     */
    private fun loadMessagesFromCache2(
        start: Long,
        channel: BaseChannel,
        requestParams: MessageListParams2,
        checkHasNext: Boolean
    ): MessagesResult {
        Logger.d(">> MessageRepository::loadMessagesFromCache(). checkHasNext; $checkHasNext")

        val hasNext = requestParams.nextResultSize > 0
        val oneMoreParams = if (hasNext && checkHasNext) {
            requestParams.copy(
                nextResultSize = requestParams.nextResultSize + 1
            )
        } else {
            requestParams
        }

        Logger.d(
            ">> MessageRepository::loadMessagesFromCache(). requestSize: [${requestParams.previousResultSize}, ${requestParams.nextResultSize}]," +
                " oneMoreParamsSize: [${oneMoreParams.previousResultSize}, ${oneMoreParams.nextResultSize}]"
        )
        if (!context.useLocalCache) {
            return MessagesResult(
                messages = listOf()
            )
        }

        val dbMessages = channelManager.channelCacheManager.loadMessages(
            ts = start,
            channel = channel,
            params = requestParams,
            shouldJoinUserTable = channel.shouldSenderJoinUserTable
        )
        Logger.d(">> MessageRepository::loadMessagesFromCache(). list: ${dbMessages.size}")

        // Only the first list is filtered and returned; the one-more query is used only for its
        // size.
        applyMessageResultPolicy(requestParams, dbMessages)

        if (hasNext && checkHasNext) {
            val dbOneMoreMessages = channelManager.channelCacheManager.loadMessages(
                ts = start,
                channel = channel,
                params = oneMoreParams,
                shouldJoinUserTable = channel.shouldSenderJoinUserTable
            )

            Logger.d("messages count: ${dbMessages.size}, oneMore messages count: ${dbOneMoreMessages.size}")
            return MessagesResult(
                messages = dbMessages,
                isContinuous = dbMessages.size != dbOneMoreMessages.size
            )
        }

        return MessagesResult(
            messages = dbMessages
        )
    }

    /**
     * Fetches from the server and, when the result is continuous, registers it as a chunk with the
     * sync manager. Fetched messages are always upserted into the cache, and the deleted messages
     * reported by the upsert are returned. `isChunkExtended` reports whether a chunk sync was
     * started.
     */
    private fun loadMessagesWithoutCache2(
        channel: BaseChannel,
        start: Long,
        loadParams: MessageListParams2,
        ensureHugeGap: Boolean
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadMessagesWithoutCache(). ts: $start, checkHasNext: $ensureHugeGap")

        var messageCacheSyncStarted = false
        // With local cache, the request asks for the full payload so the cache stores complete
        // messages. The caller's payload filter is applied only afterwards.
        val params = if (context.useLocalCache) loadParams.cloneIncludingAllPayload() else loadParams
        val messageChunk = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }

        // Continuity is checked when there is no chunk yet, when the chunk already contains
        // `start`, or when both directions are requested.
        val messagesResult = messageManager.getMessagesBlocking(
            channel = channel,
            idOrTimestamp = Either.Right(start),
            params = params,
            checkContinuousMessages = messageChunk == null || messageChunk.contains(start) || (params.nextResultSize > 0 && params.previousResultSize > 0),
            checkHasNext = ensureHugeGap
        )
        Logger.dev("loadParam: ${params.limitString()}. result: $messagesResult")

        val messages = messagesResult.messages
        val isContinuous = messagesResult.isContinuous

        // `isContinuous` is nullable, and only an explicit true leads to a chunk sync.
        if (isContinuous == true) {
            val hasMorePrev =
                params.previousResultSize > 0 && messages.size < params.previousResultSize
            // If `MessageChunk.from` yields null, no sync runs and `messageCacheSyncStarted` stays
            // false.
            MessageChunk.from(messages, hasMorePrev)?.let { messageChunk ->
                messageCacheSyncStarted = syncChunks(listOf(messageChunk))
            }
        } else {
            skipCacheGap(start, params)
        }

        Logger.d(">> MessageRepository::loadMessagesWithoutCache. messages: ${messages.size}")

        // The upsert is skipped for an empty list, and only the deleted-messages half of its pair
        // is kept.
        val upsertMessagesResults = if (messages.isNotEmpty()) {
            val (_, deletedMessages) = channelManager.channelCacheManager.upsertMessages(
                channel, messages
            )
            deletedMessages
        } else {
            listOf()
        }

        Logger.d(">> MessageRepository::loadMessagesWithoutCache. upsertResults: ${upsertMessagesResults.size}")

        // Filtering happens after the upsert, so the cache keeps the full payload while the caller
        // gets the filtered view. It uses the caller's `loadParams`, not the full-payload clone.
        applyMessageResultPolicy(loadParams, messages)

        return MessageLoadResult(
            source = MessageSource.Remote,
            messagesResult = messagesResult,
            upsertResults = upsertMessagesResults,
            isCacheHit = false,
            isChunkExtended = messageCacheSyncStarted
        )
    }

    /**
     * Returns false without touching the sync manager when local cache is off. Otherwise it runs a
     * FETCH-triggered sync for the given chunks and returns true once `run` returns.
     */
    private fun syncChunks(chunkList: List<MessageChunk>): Boolean {
        if (!context.useLocalCache) {
            return false
        }

        channelManager.channelCacheManager.messageSyncManager.run(
            ChunksFetchedTrigger(
                channel = channel,
                trigger = SyncTrigger.FETCH,
                fetchedChunks = chunkList
            )
        )

        return true
    }

    /**
     * Builds a forward-only, inclusive request of `limit` messages. `ignoreCache` forces the
     * remote path even with local cache on.
     */
    private fun loadNextInternal(
        ts: Long,
        ignoreCache: Boolean,
        limit: Int,
        checkHasNext: Boolean
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadNext()")
        val loadParams = params.clone().apply {
            previousResultSize = 0
            inclusive = true
            nextResultSize = limit
        }
        val loadedResult = if (context.useLocalCache && !ignoreCache) {
            loadMessagesWithCache(channel, ts, loadParams, checkHasNext)
        } else {
            loadMessagesWithoutCache2(channel, ts, loadParams, checkHasNext)
        }
        return loadedResult
    }

    /**
     * Backward-only counterpart of `loadNextInternal`; `checkHasNext` is always false here because
     * no next side is requested.
     */
    private fun loadPreviousInternal(
        ts: Long,
        ignoreCache: Boolean,
        limit: Int
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadPrevious()")
        val loadParams = params.clone().apply {
            nextResultSize = 0
            inclusive = true
            previousResultSize = limit
        }
        val loadedResult = if (context.useLocalCache && !ignoreCache) {
            loadMessagesWithCache(channel, ts, loadParams, false)
        } else {
            loadMessagesWithoutCache2(channel, ts, loadParams, false)
        }
        return loadedResult
    }

    /**
     * `limit` defaults to the base params' next size, and the cache is never bypassed from here.
     */
    fun loadNext(
        ts: Long,
        limit: Int = params.nextResultSize,
        checkHasNext: Boolean
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadNext()")
        return loadNextInternal(ts, false, limit, checkHasNext)
    }

    fun loadPrevious(
        ts: Long,
        limit: Int = params.previousResultSize
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadPrevious()")
        return loadPreviousInternal(ts, false, limit)
    }

    /**
     * Uses the base params as they are, so both directions and the configured sizes apply.
     */
    fun loadPreviousAndNextWithoutCache(
        ts: Long,
        checkHasNext: Boolean
    ): MessageLoadResult {
        Logger.d(">> MessageRepository::loadPreviousAndNextWithoutCache()")
        return loadMessagesWithoutCache2(channel, ts, params, checkHasNext)
    }

    /**
     * Cache-only read in both directions with the base params; the result is empty when local
     * cache is off.
     */
    fun loadPreviousAndNextFromCache(
        ts: Long,
        checkHasNext: Boolean
    ): MessagesResult {
        Logger.d(">> MessageRepository::loadPreviousAndNextFromCache(). checkHasNext: $checkHasNext")
        return loadMessagesFromCache2(ts, channel, params, checkHasNext)
    }

    /**
     * Walks forward through the cache in pages of 200. Each page starts inclusively at the
     * `createdAt` of the previous page's last message, and all pages are accumulated in order. The
     * loop stops when a page, excluding messages at the page's start timestamp, yields fewer than
     * 200 messages.
     */
    fun loadNextFromCacheUntilEnd(initialTs: Long): List<BaseMessage> {
        Logger.d(">> MessageRepository::loadNextFromCacheByEnd() ts=$initialTs")

        val result = mutableListOf<BaseMessage>()
        var ts = initialTs

        do {
            val loadParams = params.clone().apply {
                nextResultSize = 200
                previousResultSize = 0
                inclusive = true
            }
            val cachedMessagesResult = loadMessagesFromCache2(ts, channel, loadParams, false)

            result.addAll(cachedMessagesResult.messages)
            val countExceptSameTsMessages =
                loadParams.countExceptSameTsMessages(cachedMessagesResult.messages, ts)

            if (countExceptSameTsMessages < loadParams.nextResultSize) {
                break
            }

            if (cachedMessagesResult.messages.isNotEmpty()) {
                ts = cachedMessagesResult.messages.last().createdAt
            }
        } while (true)

        return result
    }

    /**
     * Assigning the new sync disposes any previous one through the setter. The queued task reads
     * `messageChangeLogs` when it runs, so it uses whichever sync is current at that moment.
     */
    fun requestMessageChangeLogs(
        tokenDataSource: TokenProvider,
        handler: MessageChangeLogHandler?
    ) {
        Logger.d(">> MessageRepository::requestMessageChangeLogs()")
        messageChangeLogs = MessageChangeLogsSync(
            context,
            channelManager,
            channel,
            MessageChangeLogsParams.createMessageChangeLogsParamsWithoutFilter(params),
            tokenDataSource
        )
        messageChangeLogsExecutor.submitIfEnabled {
            runMessageChangeLogs(this@MessageRepository, handler)
        }
    }

    /**
     * Same pattern as the message change logs, but poll results are passed on without filtering.
     */
    fun requestPollChangeLogs(
        tokenDataSource: TokenProvider,
        handler: PollChangeLogHandler?
    ) {
        Logger.d(">> MessageRepository::requestPollChangeLogs()")
        pollChangeLogs = PollChangeLogsSync(
            context,
            channelManager,
            channel,
            tokenDataSource
        )
        pollChangeLogsExecutor.submitIfEnabled {
            runPollChangeLogs(this@MessageRepository, handler)
        }
    }

    /**
     * Releases both syncs and stops both executors. Change-log tasks submitted afterwards depend
     * on `submitIfEnabled` with a stopped executor.
     */
    fun dispose() {
        Logger.d(">> MessageRepository::dispose()")

        messageChangeLogs?.dispose()
        messageChangeLogs = null
        messageChangeLogsExecutor.shutdownNow()

        pollChangeLogs?.dispose()
        pollChangeLogs = null
        pollChangeLogsExecutor.shutdownNow()
    }

    /**
     * Receives either a filtered change-log batch (Left) or the failure (Right), called from the
     * change-log executor thread.
     */
    fun interface MessageChangeLogHandler {
        fun onResult(result: Either<MessageChangeLogsResult, SendbirdException>)
    }

    /**
     * Receives either a poll change-log batch (Left) or the failure (Right), called from the poll
     * executor thread.
     */
    fun interface PollChangeLogHandler {
        fun onResult(result: Either<PollChangeLogsResult, SendbirdException>)
    }

    /**
     * Asks the server whether the gap around `hugeGapParams` is huge and blocks until the reply. A
     * huge gap returns `(true, null)`. Otherwise the returned previous and next messages are
     * parsed, upserted when the channel supports message caching, and filtered. Each side that the
     * server marks as continuous is synced as a chunk, and `(false, result)` is returned. A failed
     * response rethrows its exception.
     */
    fun checkHugeGap(hugeGapParams: GapCheckParams): Pair<Boolean, HugeGapCheckResult?> {
        Logger.d(">> MessageRepository::checkHugeGap(). params: $hugeGapParams")
        val param = if (context.useLocalCache) params.cloneIncludingAllPayload() else params
        val useLocalCache = context.useLocalCache
        val request = MessageListRequest(
            messageListParams = param,
            hugeGapParams = hugeGapParams,
            checkingContinuousMessages = useLocalCache,
            currentUser = context.currentUser
        )
        // `get()` blocks the calling thread until the request completes.
        val result = context.requestQueue.send(request).get()
        when (result) {
            is Response.Success -> {
                val response = result.value
                val isHugeGap = response.getBooleanOrDefault("is_huge_gap", false)
                if (!isHugeGap) {
                    // Entries that `MessageFactory` cannot turn into a message are dropped by
                    // `mapNotNull`.
                    val prevMessages = response.getAsJsonObjectList("prev_messages", listOf())
                        .mapNotNull {
                            MessageFactory.createMessage(context, channelManager, it, channel.url, channel.channelType)
                        }

                    val nextMessages = response.getAsJsonObjectList("next_messages", listOf())
                        .mapNotNull {
                            MessageFactory.createMessage(context, channelManager, it, channel.url, channel.channelType)
                        }

                    val prevHasMore = response.getBooleanOrDefault("prev_hasmore", false)
                    val nextHasMore = response.getBooleanOrDefault("next_hasmore", false)

                    val deletedMessages = mutableListOf<CanceledMessage>()
                    // Upserting here depends on the channel's cache support, not on
                    // `useLocalCache`.
                    if (channel.isMessageCacheSupported) {
                        if (prevMessages.isNotEmpty()) {
                            deletedMessages.addAll(
                                channelManager.channelCacheManager.upsertMessages(channel, prevMessages).second
                            )
                        }
                        if (nextMessages.isNotEmpty()) {
                            deletedMessages.addAll(
                                channelManager.channelCacheManager.upsertMessages(channel, nextMessages).second
                            )
                        }
                    }

                    // Filtering follows the upsert, so the cache keeps the full payload.
                    applyMessageResultPolicy(params, prevMessages)
                    applyMessageResultPolicy(params, nextMessages)

                    // Without local cache both continuity flags stay false, so no chunk is synced
                    // below.
                    val prevContinuous = if (useLocalCache) {
                        response.getBooleanOrDefault("is_continuous_prev_messages", false)
                    } else {
                        false
                    }
                    val nextContinuous = if (useLocalCache) {
                        response.getBooleanOrDefault("is_continuous_next_messages", false)
                    } else {
                        false
                    }

                    Logger.dev("prevContinuous: $prevContinuous, nextContinuous: $nextContinuous")

                    val messageChunkList = mutableListOf<MessageChunk>().apply {
                        if (prevContinuous) {
                            MessageChunk.from(prevMessages)?.let { add(it) }
                        }
                        if (nextContinuous) {
                            MessageChunk.from(nextMessages)?.let { add(it) }
                        }
                    }
                    if (messageChunkList.isNotEmpty()) {
                        syncChunks(messageChunkList)
                    } else {
                        skipCacheGap(hugeGapParams.nextStartTs, param)
                    }
                    return false to HugeGapCheckResult(
                        prevMessages = prevMessages,
                        nextMessages = nextMessages,
                        prevHasMore = prevHasMore,
                        nextHasMore = nextHasMore,
                        deletedMessages = deletedMessages,
                        isContinuousPrev = prevContinuous,
                        isContinuousNext = nextContinuous
                    )
                }
            }

            is Response.Failure -> {
                throw result.e
            }
        }
        return true to null
    }

    companion object {
        /**
         * Mutates each message in place by applying the params' payload filter; nothing is
         * returned.
         */
        private fun applyMessageResultPolicy(params: MessageListParams2, messages: List<BaseMessage>) {
            messages.forEach {
                it.filterMessagePayload(params.messagePayloadFilter)
            }
        }

        /**
         * For each change-log batch, updated messages that no longer match `params` are moved to
         * the deleted IDs, so the list can drop them. Example: 5 updated messages of which 2 fail
         * `belongsTo` gives 3 updates and the server's deleted IDs plus 2.
         */
        private fun runMessageChangeLogs(
            messageRepository: MessageRepository,
            propagateTokenToUI: MessageChangeLogHandler?
        ) {
            try {
                messageRepository.messageChangeLogs?.run { result ->
                    Logger.d("++ updatedMessages size=${result.updatedMessages.size}, deletedMessageIds size=${result.deletedMessageIds.size}, token=${result.token}")
                    val (updatedMessages, deletedMessages) =
                        result.updatedMessages.partition { message ->
                            messageRepository.params.belongsTo(message)
                        }
                    val deletedMessageIds = result.deletedMessageIds + deletedMessages.map { it.messageId }
                    applyMessageResultPolicy(messageRepository.params, updatedMessages)
                    propagateTokenToUI?.onResult(
                        Either.Left(
                            result.copy(
                                updatedMessages = updatedMessages,
                                deletedMessageIds = deletedMessageIds
                            )
                        )
                    )
                }
            } catch (e: SendbirdException) {
                Logger.dev(e)
                propagateTokenToUI?.onResult(Either.Right(e))
            }
        }

        /**
         * Forwards each poll change-log batch unchanged and reports `SendbirdException` failures
         * as Right.
         */
        private fun runPollChangeLogs(
            messageRepository: MessageRepository,
            propagateTokenToUI: PollChangeLogHandler?
        ) {
            try {
                messageRepository.pollChangeLogs?.run { result ->
                    Logger.d("++ updatedPolls size=${result.updatedPolls.size}, deletedPollIds size=${result.deletedPollIds.size}, token=${result.token}")

                    propagateTokenToUI?.onResult(
                        Either.Left(result)
                    )
                }
            } catch (e: SendbirdException) {
                Logger.dev(e)
                propagateTokenToUI?.onResult(Either.Right(e))
            }
        }
    }
}
