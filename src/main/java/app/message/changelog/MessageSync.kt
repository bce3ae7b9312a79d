/*
 * Pulls a channel's message history page by page from a timestamp, towards older (PREV) or newer
 * (NEXT) messages. runInDirection calls syncOnce once per page, and syncOnce calls loadMessages
 * for the request and its retries. syncOnce then builds a MessageChunk, can merge it into the
 * channel's chunk, and decides whether the loop goes on. In each direction the loop is bounded
 * either by a page count (Left, where -1 means no limit) or by a target timestamp (Right). Each
 * page result is passed to the observer, if one is set. Syncs sort by creation time and are equal
 * when they share a concrete class and channel URL.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.json.Either
import app.json.Either.Left
import app.json.Either.Right
import app.json.HashCodes
import app.json.Response
import app.json.getAsJsonObjectList
import app.message.BaseMessage
import app.message.MessageFactory
import app.message2.MessageChunk
import app.message2.MessageSyncManagerImpl
import app.message2.mergedOrNew
import apiclient.HttpClientType
import chat.request.MessageListRequest2
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.atomic.AtomicLong
import logging.LogTag
import logging.Logger
import params.MessageListParams2

internal abstract class MessageSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    protected val channel: BaseChannel,
    internal val startingTs: Long,
    internal val prevLoopCountOrTargetTs: Either<Int, Long> = Left(1),
    internal val nextLoopCountOrTargetTs: Either<Int, Long> = Left(1),
    internal val fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit,
) : BaseSync<MessageSyncResult>(
    context = context,
    channelManager = channelManager
), Comparable<MessageSync> {
    /**
     * Mutable state of one directional loop. loopCount is a constructor parameter, so the copy()
     * calls in runInDirection carry the page count into the next iteration.
     */
    private data class SyncData(
        val ts: Long,
        val direction: SyncDirection,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0
    )

    /**
     * Creation time in epoch milliseconds; compareTo uses it to sort older syncs first.
     */
    internal val createdAt = AtomicLong(System.currentTimeMillis())

    /**
     * Receives each page's MessageSyncResult from runInDirection; while it is null, nothing is
     * notified.
     */
    private var observer: ResultListener<MessageSyncResult>? = null
    /**
     * When set, requests go to this URL instead of channel.url, but the messages built from the
     * response are still attributed to channel.url.
     */
    internal var customChannelUrl: String? = null
    /**
     * Attempt counter for the current loadMessages call; it is reset at the start of each call.
     */
    private var retryCount: Int = 0

    /**
     * Blocks the calling thread for the configured back-sync delay after a failed attempt.
     */
    private fun waitBeforeRetry() {
        Thread.sleep(context.connectionConfig.backSyncApiDelayMs)
    }

    /**
     * Fetches one page around ts with at most three attempts. A session-related error is rethrown
     * at once, and any other SendbirdException is retried after a delay. For example, the first
     * two failures set retryCount to 1 and then 2 with a wait after each, and the third failure
     * reaches 3 and is rethrown.
     */
    private fun loadMessages(channel: BaseChannel, ts: Long, params: MessageListParams2): List<BaseMessage> {
        var messages = emptyList<BaseMessage>()
        Logger.devt(LogTag.MESSAGE_SYNC, "loadMessages from $ts, limit=(${params.previousResultSize},${params.nextResultSize})")
        retryCount = 0
        do {
            try {
                // Requests by timestamp (Right) rather than by message id, on the back-sync HTTP
                // client, without refreshing an expired session.
                val messageListRequest = MessageListRequest2(
                    isOpenChannel = channel.isOpenChannel,
                    channelUrl = customChannelUrl ?: channel.url,
                    parentMessageId = 0L,
                    idOrTimestamp = Right(ts),
                    messageListParams = params,
                    refreshExpiredSession = false,
                    okHttpType = HttpClientType.BACK_SYNC
                )

                requestOrThrow(messageListRequest).let { response ->
                    return when (response) {
                        is Response.Success -> {
                            val asJsonObjectList = response.value.getAsJsonObjectList("messages", emptyList())
                            // JSON entries that the factory cannot turn into a message are
                            // dropped.
                            messages = asJsonObjectList.mapNotNull { messageJson ->
                                MessageFactory.createMessage(context, channelManager, messageJson, channel.url, channel.channelType)
                            }.toMutableList()

                            // With message caching supported, a failed cache write discards the
                            // whole page, so the caller gets an empty list instead of messages
                            // that were not stored.
                            if (channel.isMessageCacheSupported && messages.isNotEmpty() &&
                                !channelManager.channelCacheManager.upsertMessagesAndNotify(channel, messages)
                            ) {
                                Logger.devt(LogTag.MESSAGE_SYNC, "failed to save messages (${messages.size}).")
                                messages = emptyList()
                            }

                            messages
                        }

                        is Response.Failure -> {
                            // Thrown into the catch below, so a failed response takes the same
                            // retry path as an exception from the request.
                            throw response.e
                        }
                    }
                }
            } catch (e: SendbirdException) {
                Logger.dev(e)
                if (SendbirdException.isSessionRelatedError(e.code)) {
                    throw e
                } else if (++retryCount >= 3) {
                    Logger.devt(LogTag.MESSAGE_SYNC, "exceeded max retry count when loading ts=$ts, limit=(${params.previousResultSize},${params.nextResultSize}).")
                    throw e
                }
                waitBeforeRetry()
            }
        } while (retryCount < 3)

        return messages
    }

    /**
     * Loads one page from [ts] towards [direction] and returns the chunk it covers; with
     * [updateChannelChunk] the page is merged into the channel's chunk first and that is returned.
     */
    protected fun fetchChunkInDirection(direction: SyncDirection, ts: Long, updateChannelChunk: Boolean): MessageChunk? =
        syncOnce(SyncData(ts, direction, Left(1)), updateChannelChunk).newMessageChunk

    /**
     * Loads one page from data.ts and decides whether the loop goes on. It continues only while
     * the page in the sync direction came back full, a chunk exists, the loop limit or target is
     * not reached, and shouldContinueLoading still holds.
     */
    private fun syncOnce(data: SyncData, updateChannelChunk: Boolean): MessageSyncResult {
        Logger.devt(LogTag.MESSAGE_SYNC, "syncOnce: $data, updateChannelChunk: $updateChannelChunk")
        val messageListParams = MessageListParams2.createMessageListParamsWithoutFilter(
            direction = data.direction,
            limit = fetchLimit
        )
        val messages = loadMessages(channel, data.ts, messageListParams) // request
            .also {
                Logger.devt(
                    LogTag.MESSAGE_SYNC, "limit: " +
                        "[${messageListParams.previousResultSize}, ${messageListParams.nextResultSize}], " +
                        "messages : ${it.size}. [${it.firstOrNull()?.summarizedToString()} - ${it.lastOrNull()?.summarizedToString()}"
                )
            }
        // A full page means more messages may exist beyond it. For example, with
        // previousResultSize 100, receiving 100 messages older than ts gives hasPrev true, and
        // receiving 60 gives false.
        val hasPrev = messageListParams.countLessThanTsMessages(messages, data.ts) >= messageListParams.previousResultSize
        val hasNext = messageListParams.countGreaterThanTsMessages(messages, data.ts) >= messageListParams.nextResultSize

        // A PREV page that was not full has reached the oldest message, and the chunk records this
        // as prevSyncDone.
        val newChunk = MessageChunk.from(
            messages,
            prevSyncDone = data.direction == SyncDirection.PREV && !hasPrev
        )

        // With updateChannelChunk, the result is the channel's chunk after the merge, read even
        // when no page chunk was built. The next request timestamp therefore comes from the
        // channel's whole range, not just from this page.
        val updatedChunk = if (updateChannelChunk) newChunk?.also { mergeChunkIntoChannel(it) }.run {
            channel.eitherGroupOrFeed {
                it.messageChunk
            }
        } else {
            newChunk
        }

        Logger.devt(LogTag.MESSAGE_SYNC, "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk")

        var runAgain = when (data.direction) {
            SyncDirection.PREV -> hasPrev
            SyncDirection.NEXT -> hasNext
        } && updatedChunk != null
        Logger.devt(LogTag.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        when (val maxLoopCountOrTargetTs = data.maxLoopCountOrTargetTs) {
            is Left -> {
                // loopCount counts pages done in this loop. For example, with a maximum of 3, the
                // third page brings it to 3 and stops the loop.
                val maxLoopCount = maxLoopCountOrTargetTs.value
                // -1 means no loop limit
                if (++data.loopCount >= maxLoopCount && maxLoopCount != -1) {
                    runAgain = false
                }
            }

            is Right -> {
                // Stops once the channel's chunk covers the target timestamp; otherwise the
                // earlier decision stands.
                val maxLoopTs = maxLoopCountOrTargetTs.value
                channel.eitherGroupOrFeed { groupChannel ->
                    runAgain = if (groupChannel.messageChunk?.contains(maxLoopTs) == true) {
                        false
                    } else {
                        runAgain
                    }
                }
            }
        }

        // runLoopAgain also requires shouldContinueLoading, so a sync whose life cycle ends or
        // whose cache use is off stops after the current page.
        return MessageSyncResult(
            direction = data.direction,
            newMessageChunk = updatedChunk,
            runLoopAgain = runAgain && shouldContinueLoading()
        ).also {
            Logger.devt(LogTag.MESSAGE_SYNC, "run result : $it")
        }
    }

    /**
     * Merges a page into the channel's chunk and upserts the channel in the manager only if the
     * merge changed it; returns whether a change happened.
     */
    private fun mergeChunkIntoChannel(newMessageChunk: MessageChunk): Boolean {
        var hasSyncUpdates = false

        channel.eitherGroupOrFeed { groupChannel ->
            Logger.devt(LogTag.MESSAGE_SYNC, "currentChunk: ${groupChannel.messageChunk}, newMessageChunk: $newMessageChunk")
            if (groupChannel.updateMessageChunk(newMessageChunk)) {
                hasSyncUpdates = true
                Logger.devt(LogTag.MESSAGE_SYNC, "mergedChunk: ${groupChannel.messageChunk}")

                channelManager.upsertChannel(channel)
            }
        }

        return hasSyncUpdates
    }

    /**
     * Calls syncOnce repeatedly in one direction, moving the request timestamp to the edge of the
     * accumulated chunk each time. It returns that accumulated chunk, or null when the direction
     * is skipped or nothing was loaded.
     */
    protected fun runInDirection(
        syncDirection: SyncDirection,
        startingTs: Long,
        updateChannelChunk: Boolean = true
    ): MessageChunk? {
        val loopCountOrTargetTs = when (syncDirection) {
            SyncDirection.PREV -> prevLoopCountOrTargetTs
            SyncDirection.NEXT -> nextLoopCountOrTargetTs
        }
        Logger.devt(LogTag.MESSAGE_SYNC, "runInDirection: $syncDirection. startingTs: $startingTs, loopCountOrTs: $loopCountOrTargetTs, updateChunk: $updateChannelChunk")

        // A target timestamp must lie beyond startingTs in the sync direction. For example, PREV
        // from 1000 syncs towards a target of 500 but returns null for a target of 1500.
        if (loopCountOrTargetTs is Right) {
            // a target ts of -1 disables the sync in this direction
            val shouldSync = when (syncDirection) {
                SyncDirection.PREV -> loopCountOrTargetTs.value != -1L && loopCountOrTargetTs.value < startingTs
                SyncDirection.NEXT -> loopCountOrTargetTs.value != -1L && loopCountOrTargetTs.value > startingTs
            }

            if (!shouldSync) {
                return null
            }
            Logger.devt(LogTag.MESSAGE_SYNC, "direction: $syncDirection, startingTs: $startingTs, targetTs: ${loopCountOrTargetTs.value}")
        }

        var syncData = SyncData(
            ts = startingTs,
            direction = syncDirection,
            maxLoopCountOrTargetTs = loopCountOrTargetTs
        )
        var wholeMessageChunk: MessageChunk? = null

        do {
            Logger.devt(LogTag.MESSAGE_SYNC, "syncData: $syncData")
            val syncResult = syncOnce(syncData, updateChannelChunk)
            Logger.devt(LogTag.MESSAGE_SYNC, "syncResult: $syncResult")
            // The observer sees each page before the loop decides whether to continue.
            observer?.onNext(syncResult)
            Logger.devt(LogTag.MESSAGE_SYNC, "newChunk: ${syncResult.newMessageChunk}")
            // When no chunk results, the loop ends and returns what was gathered so far.
            val resultMessageChunk = wholeMessageChunk.mergedOrNew(syncResult.newMessageChunk) ?: break
            Logger.devt(LogTag.MESSAGE_SYNC, "resultChunk: $resultMessageChunk")
            when (syncDirection) {
                // Going older continues from the oldest timestamp and going newer from the latest;
                // copy keeps loopCount.
                SyncDirection.PREV -> syncData = syncData.copy(ts = resultMessageChunk.oldestTs)
                SyncDirection.NEXT -> syncData = syncData.copy(ts = resultMessageChunk.latestTs)
            }
            wholeMessageChunk = resultMessageChunk
        } while (syncResult.runLoopAgain)

        return wholeMessageChunk
    }

    /**
     * Class simple name, or empty when the class has none, as with anonymous classes.
     */
    override val tag: String get() = this::class.simpleName ?: ""

    protected fun setObserver(observer: ResultListener<MessageSyncResult>?) {
        this.observer = observer
    }

    /**
     * Continues only if the base check passes, the local cache is in use and the channel supports
     * message caching.
     */
    override fun shouldContinueLoading(): Boolean {
        Logger.devt(LogTag.MESSAGE_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useLocalCache}, cacheSupported: ${channel.isMessageCacheSupported}")
        return super.shouldContinueLoading() && context.useLocalCache && channel.isMessageCacheSupported
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs], fetchLimit=$fetchLimit) ${super.toString()}"
    }

    /**
     * Earlier-created syncs sort first.
     */
    override fun compareTo(other: MessageSync): Int {
        return this.createdAt.get().compareTo(other.createdAt.get())
    }

    /**
     * Subclasses return a new sync of their own type, taking any argument left out from this one.
     */
    abstract fun copy(
        context: SendbirdContext = this.context,
        channelManager: ChannelManager = this.channelManager,
        channel: BaseChannel = this.channel,
        startingTs: Long = this.startingTs,
        prevLoopCountOrTargetTs: Either<Int, Long> = this.prevLoopCountOrTargetTs,
        nextLoopCountOrTargetTs: Either<Int, Long> = this.nextLoopCountOrTargetTs,
        fetchLimit: Int = this.fetchLimit
    ): MessageSync

    /**
     * Equality looks only at the concrete class and the channel URL, so two syncs of one kind for
     * the same channel are equal whatever their timestamps, loop settings or limits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        if (channel.url != other.channel.url) return false

        return true
    }

    /**
     * Hashes the channel URL alone, which matches equals.
     */
    override fun hashCode(): Int {
        return HashCodes.generateHashCode(channel.url)
    }

    /**
     * PREV walks towards older messages and NEXT towards newer ones.
     */
    enum class SyncDirection {
        PREV,
        NEXT
    }
}
