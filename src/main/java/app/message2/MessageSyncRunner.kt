/*
 * Runs queued sync events for one channel one at a time on a single-thread write executor. For
 * each event it picks, by trigger and current chunk, a chunk-create sync, a chunk-extend sync or
 * none, and broadcasts started and finished around it. Constructor-triggered events also start a
 * changelog sync on a second single-thread executor. That sync's token is kept in an atomic
 * reference between runs. Callers queue events with add, then call run, which waits until the
 * queue is drained. dispose clears the queue, disposes the running sync and shuts down both
 * executors.
 */
package app.message2

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.json.Either
import app.json.ThreadPools
import app.json.isEnabled
import app.json.shutdownNowAndAwait
import app.json.submitIfEnabled
import app.lifecycle.Broadcaster
import app.message.changelog.BaseSync
import app.message.changelog.ChunksFetchedTrigger
import app.message.changelog.LoopedSyncTrigger
import app.message.changelog.MessageChangeLogsResult
import app.message.changelog.MessageChangeLogsSync
import app.message.changelog.MessageChunkCreateSync
import app.message.changelog.MessageChunkExtendSync
import app.message.changelog.MessageSync
import app.message.changelog.MessageSyncResult
import app.message.changelog.SyncEvent
import app.message.changelog.SyncTrigger
import app.message.changelog.TargetRangeSyncEvent
import app.session2.TokenProvider
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import logging.LogTag
import logging.Logger
import params.MessageChangeLogsParams

/**
 * Each runner serves a single channel; channelUrl and channelType are used to re-read that channel
 * from channelManager whenever it is needed.
 */
internal class MessageSyncRunner(
        private val context: SendbirdContext,
        private val channelManager: ChannelManager,
        internal val channelUrl: String,
        private val channelType: ChannelType,
        private val messageSyncLifeCycleBroadcaster: Broadcaster<MessageSyncManagerImpl.MessageSyncListener>
) {
    /**
     * Receives changelog results and errors, but only when channelType is GROUP.
     */
    internal var messageSyncManagerChangeLogsHandler: MessageSyncManagerImpl.ChangeLogsHandler? = null
    /**
     * The sync started by the last loop pass, or null when that event's trigger produced none;
     * dispose disposes it.
     */
    private var runningSync: MessageSync? = null
    /**
     * Passed unchanged to every MessageSync.run call in the loop.
     */
    internal var runLoopHandler: BaseSync.ResultListener<MessageSyncResult>? = null
    /**
     * Holds the latest non-empty changelog token; the TokenProvider below reads it, and
     * invalidateToken resets it to its initial value.
     */
    private val changeLogsToken = AtomicReference("")

    /**
     * Back syncs run here serially, so two queued events never sync the same channel at once.
     */
    private val writeExecutor = ThreadPools.newSingleThreadExecutor("msw-we")
    /**
     * A separate thread lets changelog syncs proceed while a back sync on writeExecutor is still
     * running.
     */
    private val changeLogsExecutor = ThreadPools.newSingleThreadExecutor("msw-clse")

    /**
     * Filled by add from any thread and drained in FIFO order by the loop in run.
     */
    internal val messageSyncParamsQueue: BlockingQueue<SyncEvent> = LinkedBlockingDeque<SyncEvent>()

    /**
     * No de-duplication: adding the same event twice makes the loop sync it twice.
     */
    fun add(params: SyncEvent) {
        Logger.d("add($params). current count: ${messageSyncParamsQueue.size}")
        messageSyncParamsQueue.add(params)
    }

    /**
     * Clearing the queue first makes the loop's next poll return null, so no further event starts
     * after the current one.
     */
    fun dispose() {
        Logger.d("dispose(). runningMessageSync=$runningSync")
        messageSyncParamsQueue.clear()
        runningSync?.dispose()

        writeExecutor.shutdownNowAndAwait()
        changeLogsExecutor.shutdownNowAndAwait()
    }

    @Throws(Exception::class)
    fun run() {
        Logger.dev("run($channelUrl). sync count: ${messageSyncParamsQueue.size}")
        // With nothing queued, no task is submitted and no lifecycle event is broadcast.
        if (messageSyncParamsQueue.isEmpty()) return
        if (!writeExecutor.isEnabled()) return

        // Both are written inside the executor task and read by the outer catch, which uses them
        // to tell whether finished was already broadcast.
        var exception : Exception? = null
        var currentParams: SyncEvent? = null

        try {
            // If submitIfEnabled yields null, run ends silently; get() makes the caller wait for
            // the whole drain.
            writeExecutor.submitIfEnabled {
                // Drains the queue, running one sync per queued params.
                while (true) {
                    val params = messageSyncParamsQueue.poll() ?: break
                    Logger.d("sync params: $params")
                    currentParams = params

                    // The channel is fetched again for every event, so chunk changes made by the
                    // previous sync are seen by the next.
                    val channel = channelManager.getChannelBlocking(channelType, true, channelUrl, true)
                    Logger.d("run for channel ${channel.url}, ${System.identityHashCode(channel)}")

                    val sync: MessageSync? = when (params.trigger) {
                        SyncTrigger.CONSTRUCTOR -> {
                            // The changelog sync is only submitted here, so it runs alongside the
                            // back sync chosen on the next line.
                            startChangeLogsSync2()
                            backSyncFromConstructor(channel, params)
                        }
                        SyncTrigger.FETCH -> {
                            backSyncFromFetch(channel, params)
                        }
                        SyncTrigger.DISPOSE -> {
                            backSyncFromDispose(channel, params)
                        }
                    }
                    // A null sync is still recorded, and started and finished are broadcast for it
                    // as for any other event.
                    runningSync = sync
                    Logger.d("runningMessageSync=$runningSync")

                    try {
                        messageSyncLifeCycleBroadcaster.broadcast {
                            started(this@MessageSyncRunner, params)
                        }
                        runningSync?.run(runLoopHandler)
                    } catch (e: Exception) {
                        exception = e
                        throw e
                    } finally {
                        messageSyncLifeCycleBroadcaster.broadcast {
                            finished(this@MessageSyncRunner, params, exception)
                        }
                    }
                }
            }?.get()
        } catch (e: Exception) {
            // Reports the failure against the last event polled, if there was one and it was not
            // already reported by the loop, then rethrows to the caller.
            if (exception == null) currentParams?.let { params ->
                exception = e
                messageSyncLifeCycleBroadcaster.broadcast {
                    finished(this@MessageSyncRunner, params, exception)
                }
            }
            throw e
        }

        Logger.d("MessageSyncRunner run($channelUrl) done.")
    }

    override fun toString(): String {
        return "MessageSyncRunner(" +
                "channelUrl='$channelUrl', " +
                "messageSyncParamsQueue=$messageSyncParamsQueue, " +
                "runningMessageSync=$runningSync" +
                ")"
    }

    /**
     * A sync is created only for a LoopedSyncTrigger, and only when there is no chunk or
     * startingTs lies after the chunk's latestTs. For example, with latestTs 1000, a startingTs of
     * 1500 creates a sync, while 1000 or 800 gives null.
     */
    private fun backSyncFromConstructor(channel: BaseChannel, params: SyncEvent): MessageChunkCreateSync? {
        val chunk = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
        Logger.d("backSyncFromConstructor. params: $params, chunk: $chunk")

        val sync = if (params is LoopedSyncTrigger) {
            if (chunk == null || params.startingTs > chunk.latestTs) {
                Logger.d("run($channelUrl) Doesn't have chunk ($chunk) or ${params.startingTs} later than ${chunk?.latestTs}")
                MessageChunkCreateSync(
                        context,
                        channelManager,
                        channel,
                        params.startingTs,
                        Either.Left(params.prevLoopCount),
                        Either.Left(params.nextLoopCount)
                )
            } else {
                Logger.d("run($channelUrl) unhandled. triggered from constructor. messageChunk: $chunk, startingTs: ${params.startingTs}")
                null
            }
        } else {
            null
        }
        return sync
    }

    /**
     * With no chunk, a LoopedSyncTrigger creates a chunk from its startingTs; with a chunk, a
     * TargetRangeSyncEvent extends it. Any other combination returns null.
     */
    private fun backSyncFromDispose(channel: BaseChannel, params: SyncEvent): MessageSync? {
        val chunk = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
        Logger.d("backSyncFromDispose. params: $params, chunk: $chunk")
        return when (chunk) {
            null -> {
                if (params is LoopedSyncTrigger) {
                    Logger.d("run($channelUrl) Doesn't have chunk. create new chunk from ${params.startingTs}")
                    MessageChunkCreateSync(
                            context,
                            channelManager,
                            channel,
                            params.startingTs,
                            Either.Left(params.prevLoopCount),
                            Either.Left(params.nextLoopCount)
                    )
                } else {
                    null
                }
            }
            else -> {
                if (params is TargetRangeSyncEvent) {
                    Logger.d("run($channelUrl) Extend chunk. [${params.prevTargetTs}, ${params.nextTargetTs}]")
                    // Extension takes target timestamps wrapped in Either.Right, whereas creation
                    // takes loop counts wrapped in Either.Left.
                    MessageChunkExtendSync(
                            context,
                            channelManager,
                            channel,
                            Either.Right(params.prevTargetTs),
                            Either.Right(params.nextTargetTs)
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * Never returns a sync. It only merges fetched chunks into the channel's chunk, and persists
     * the channel when updateMessageChunk reports a change.
     */
    private fun backSyncFromFetch(channel: BaseChannel, params: SyncEvent): MessageSync? {
        val chunk = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
        Logger.d("backSyncFromFetch. params: $params, chunk: $chunk")
        if (params is ChunksFetchedTrigger) {
            Logger.d("extending chunk from fetched list. chunk: ${params.fetchedChunks}")
            channel.eitherGroupOrFeed { groupChannel ->
                if (groupChannel.updateMessageChunk(params.fetchedChunks)) {
                    channelManager.upsertChannel(channel)
                }
            }
        }
        return null
    }

    private fun startChangeLogsSync2() {
        Logger.d("MessageSyncRunner:startChangeLogsSync($channelUrl)")
        // Each constructor event queues one more changelog sync; they run one after another on
        // changeLogsExecutor. If the executor is not enabled, the request is dropped.
        changeLogsExecutor.submitIfEnabled { syncChangeLogs() }
    }

    /**
     * Only SendbirdException is caught here; any other exception escapes into the changelog
     * executor's task.
     */
    private fun syncChangeLogs() {
        try {
            val channel = channelManager.getChannelBlocking(channelType, true, channelUrl, true)

            val changeLogsSync = MessageChangeLogsSync(
                    context,
                    channelManager,
                    channel,
                    MessageChangeLogsParams.createMessageChangeLogsParamsWithoutFilter(),
                    object : TokenProvider {
                        override val token: String
                            get() = changeLogsToken.get()

                        // Changelogs are requested from the chunk's oldestTs, so changes to every
                        // message the chunk covers are fetched.
                        override val defaultTimestamp: Long?
                            get() {
                            val chunk = channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
                            Logger.dt(LogTag.MESSAGE_SYNC, "chunk: $chunk")
                            if (chunk != null) {
                                return chunk.oldestTs
                            }
                            // Without a chunk, fall back to the context's changelog base timestamp.
                            Logger.dt(LogTag.MESSAGE_SYNC, "changelogBaseTs=${context.changelogBaseTs}")
                            return context.changelogBaseTs
                            }

                        override fun invalidateToken() {
                            changeLogsToken.set("")
                        }
                    }
            )
            // onChangeLogsResult is called for each result batch, which keeps the stored token
            // current while the sync pages.
            changeLogsSync.run(::onChangeLogsResult)
            Logger.d("MessageChangeLogsSync done: $channelUrl")

        } catch (e: SendbirdException) {
            Logger.d("MessageChangeLogsSync interrupted: $channelUrl, e: $e")
            if (channelType == ChannelType.GROUP) {
                this.messageSyncManagerChangeLogsHandler?.onError(channelUrl, e)
            }
        }
    }

    private fun onChangeLogsResult(changeLogsResult: MessageChangeLogsResult) {
        Logger.d("Changelogs onNext: $channelUrl, result: $changeLogsResult")
        // An empty token in a result leaves the previously stored token in place.
        if (changeLogsResult.token.isNotEmpty()) {
            changeLogsToken.set(changeLogsResult.token)
        }
        // Results from non-GROUP channels still update the token but are not forwarded.
        if (channelType == ChannelType.GROUP) {
            this.messageSyncManagerChangeLogsHandler?.onNext(channelUrl, changeLogsResult)
        }
    }
}
