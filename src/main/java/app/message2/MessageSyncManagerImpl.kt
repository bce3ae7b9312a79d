/*
 * Schedules background message sync per channel while the local cache is on. run() keeps one
 * MessageSyncRunner per channel URL in runnerMap, adds the sync event to it and offers that runner
 * to a shared blocking queue. A fixed pool of worker threads, sized by startMessageSync, keeps
 * taking runners from the queue and running them until the pool is shut down or the local cache is
 * turned off. Starting with a different worker count disposes all runners, replaces the pool and
 * replays their pending events through run(). Lifecycle listeners subscribe through the delegated
 * broadcaster, which is also handed to every runner.
 */
package app.message2

import app.broadcast.ChannelManager
import app.channel.collection.CollectionInitPolicy
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.json.ThreadPools
import app.json.isEnabled
import app.json.shutdownNowAndAwait
import app.json.submitIfEnabled
import app.lifecycle.Broadcaster
import app.lifecycle.SubscriptionBroadcaster
import app.message.changelog.BaseSync
import app.message.changelog.MessageChangeLogsResult
import app.message.changelog.MessageSyncResult
import app.message.changelog.SyncEvent
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.LocalCacheEventStat
import com.sendbird.android.internal.stats.EventType
import com.sendbird.android.internal.stats.MeasuredOn
import com.sendbird.android.internal.stats.StatsCollectorManager
import logging.LogTag
import logging.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

internal class MessageSyncManagerImpl(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    private val statsCollectorManager: StatsCollectorManager,
    private val messageSyncLifeCycleBroadcaster: Broadcaster<MessageSyncManagerImpl.MessageSyncListener> = Broadcaster(false)
) : MessageSyncManager,
    SubscriptionBroadcaster<MessageSyncManagerImpl.MessageSyncListener> by messageSyncLifeCycleBroadcaster {
    /**
     * Null until startMessageSync builds a pool, and set back to null by stopMessageSync.
     * restartIfStopped treats a null or no longer enabled pool as stopped.
     */
    private var workerPool: ExecutorService? = null
    /**
     * Worker count of the current pool. startMessageSync compares against it to skip a rebuild for
     * the same count. Stop resets it to 0, so the next positive start always rebuilds.
     */
    private val maxWorkerCount = AtomicInteger(0)

    /**
     * Each run() call offers its channel's runner again, so the same runner can sit in the queue
     * several times.
     */
    internal val messageSyncRunnerQueue: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()

    /**
     * One runner per channel URL. It stays here until disposed, so later run() calls for that
     * channel reuse it.
     */
    internal val runnerMap: MutableMap<String, MessageSyncRunner> = ConcurrentHashMap()

    internal var messageSyncManagerChangeLogsHandler: ChangeLogsHandler? = null
        set(value) {
            // Pushes the handler to every queued and mapped runner, so existing runners get it as
            // well as those that run() creates later.
            field = value
            messageSyncRunnerQueue.forEach {
                it.messageSyncManagerChangeLogsHandler = value
            }
            runnerMap.forEach {
                it.value.messageSyncManagerChangeLogsHandler = value
            }
        }

    @Synchronized
    private fun restartIfStopped() {
        if (context.useLocalCache.not()) return
        // Starts with the default worker count only when sync isn't disabled and there is no
        // enabled pool.
        if (disabled.not() && workerPool?.isEnabled() != true) {
            Logger.debugWithTag(LogTag.MESSAGE_SYNC, "restarting sync")
            startMessageSync()
        }
    }

    interface MessageSyncListener {
        fun started(messageSyncRunner: MessageSyncRunner, params: SyncEvent)
        fun finished(
            messageSyncRunner: MessageSyncRunner,
            params: SyncEvent,
            exception: Exception?
        )
    }

    companion object {
        /**
         * Shared by all instances. While true, startMessageSync stops everything instead of
         * starting workers.
         */
        internal var disabled = false

        internal var messageSyncFetchLimit = 100
    }

    private fun runWorkerLoop(
        nth: Int,
        worker: ExecutorService
    ) {
        Logger.debugWithTag(LogTag.MESSAGE_SYNC, "running worker#$nth.")
        // Each worker blocks in take() until a runner arrives. The condition is checked again
        // after every runner, so the loop ends once the pool is no longer enabled or the local
        // cache is off.
        while (worker.isEnabled() && context.useLocalCache) {
            Logger.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$nth waiting...")
            var params: MessageSyncRunner? = null
            try {
                params = messageSyncRunnerQueue.take()
                Logger.debugWithTag(
                    LogTag.MESSAGE_SYNC,
                    "worker#$nth take $params, remaining queueSize: ${messageSyncRunnerQueue.size}"
                )
                params.run()
                Logger.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$nth run done for $params")
            } catch (e: Exception) {
                Logger.debugWithTag(LogTag.MESSAGE_SYNC, "worker#$nth interrupted $params")
            }
        }
        Logger.debugWithTag(LogTag.MESSAGE_SYNC, "finished worker#$nth")
    }

    @Synchronized
    override fun run(
        params: SyncEvent,
        runLoopHandler: BaseSync.ResultListener<MessageSyncResult>?
    ) {
        // Super group channels are never synced.
        val isSuper = params.channel.eitherGroupOrFeed { groupChannel ->
            groupChannel.isSuper
        } ?: false
        // Does nothing when the local cache is off, when the channel doesn't support message
        // caching, or when it is a super group channel.
        if (!context.useLocalCache || !params.channel.isMessageCacheSupported || isSuper) return

        Logger.debugWithTag(LogTag.MESSAGE_SYNC, "MessageSyncManager:run=$params")

        // Starts workers if needed before queuing, so the runner offered below has a worker to
        // take it.
        restartIfStopped()

        // runLoopHandler is stored only on a newly created runner. When the channel already has a
        // runner, the handler passed here is not applied.
        val runner = runnerMap.getOrPut(params.channel.url) {
            Logger.debugWithTag(LogTag.MESSAGE_SYNC, "creating new runner")
            MessageSyncRunner(
                context,
                channelManager,
                params.channel.url,
                params.channel.channelType,
                messageSyncLifeCycleBroadcaster
            ).apply {
                this.messageSyncManagerChangeLogsHandler = this@MessageSyncManagerImpl.messageSyncManagerChangeLogsHandler
                this.runLoopHandler = runLoopHandler
            }
        }

        runner.add(params)
        messageSyncRunnerQueue.offer(runner)
    }

    override fun startMessageSync() {
        // Caps the default worker count at 4. A backSyncApiCallCount of 10 gives 4 workers, and 2
        // gives 2.
        startMessageSync(min(context.connectionConfig.backSyncApiCallCount, 4))
    }

    @Synchronized
    override fun stopMessageSync() {
        Logger.debugWithTag(
            LogTag.MESSAGE_SYNC,
            "MessageSyncManager::stopMessageSync"
        )
        // Zeroing the count first lets any later positive start rebuild the pool. Runners are
        // disposed and the queue cleared before the pool is shut down.
        maxWorkerCount.set(0)
        runnerMap.forEach { it.value.dispose() }
        runnerMap.clear()
        messageSyncRunnerQueue.clear()
        workerPool?.shutdownNowAndAwait()
        workerPool = null
    }

    @Synchronized
    override fun startMessageSync(maxApiCall: Int) {
        Logger.debugWithTag(
            LogTag.MESSAGE_SYNC,
            "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall"
        )
        Logger.devt(
            LogTag.MESSAGE_SYNC,
            "MessageSyncManager::startMessageSync(). disabled: $disabled"
        )

        if (!context.useLocalCache || disabled) {
            stopMessageSync()
            return
        }

        if (context.isLoggedOut) {
            Logger.debugWithTag(
                LogTag.MESSAGE_SYNC,
                "-- return (A user is not exists. Connection must be made first.)"
            )
            stopMessageSync()
            return
        }
        if (channelManager.channelCacheManager.isReducingDbSize.get()) {
            Logger.debugWithTag(
                LogTag.MESSAGE_SYNC,
                "reducing db size. will start when done"
            )
            stopMessageSync()
            return
        }

        // getAndSet records the new count before the checks below. With 3 workers running, a call
        // with 3 returns here and keeps the pool, while a call with 2 rebuilds it.
        if (maxWorkerCount.getAndSet(maxApiCall) == maxApiCall) {
            Logger.debugWithTag(
                LogTag.MESSAGE_SYNC,
                "same number of workers"
            )
            return
        }

        if (maxApiCall <= 0) {
            stopMessageSync()
            return
        }

        // Pending params of the current runners are re-queued on the new workers.
        val pendingQueue = runnerMap.values.flatMap { it.messageSyncParamsQueue }
        // Pending events are collected above before this dispose and clear, because they live
        // inside the runners being dropped.
        runnerMap.forEach { it.value.dispose() }
        runnerMap.clear()
        messageSyncRunnerQueue.clear()

        workerPool?.shutdownNowAndAwait()
        val workerPool = ThreadPools.newFixedThreadPool(maxApiCall, "msm-mse")
        // Each of the maxApiCall threads runs one long-lived worker loop, so the pool size equals
        // the number of runners that can run at once.
        repeat(maxApiCall) { nth ->
            workerPool.submitIfEnabled {
                runWorkerLoop(nth, workerPool)
            }
        }
        this.workerPool = workerPool
        // Replayed events go through run() and get fresh runners. Each event supplies a handler
        // that records a back-sync cache fetch stat, but only the first event of each channel has
        // its handler kept, by the runner it creates.
        pendingQueue.forEach { params ->
            run(params) {
                statsCollectorManager.append(
                    LocalCacheEventStat(
                        params.channel.url,
                        -1L,
                        MeasuredOn.BACK_SYNC,
                        EventType.CACHE_FETCH,
                        context.initParams.localCacheConfig.maxSize,
                        CollectionInitPolicy.CACHE_AND_REPLACE_BY_API.name,
                        true,
                        null
                    )
                )
            }
        }
    }

    @Synchronized
    override fun dispose(channelUrl: String) {
        Logger.debugWithTag(LogTag.MESSAGE_SYNC, "dispose $channelUrl")
        // Removes every queued copy of the channel's runner so no worker takes it after disposal,
        // then removes and disposes the mapped runner.
        val toRemove = messageSyncRunnerQueue.filter { it.channelUrl == channelUrl }
        toRemove.forEach { it.dispose() }
        messageSyncRunnerQueue.removeAll(toRemove)
        val runner = runnerMap.remove(channelUrl)
        runner?.dispose()
    }

    override fun dispose(channelUrls: Collection<String>) {
        if (channelUrls.isEmpty()) return
        Logger.debugWithTag(LogTag.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
        // Each URL goes through the synchronized single-channel dispose, so the lock is taken once
        // per URL.
        channelUrls.forEach(::dispose)
    }

    interface ChangeLogsHandler {
        fun onNext(channelUrl: String, result: MessageChangeLogsResult)
        fun onError(channelUrl: String, e: SendbirdException)
    }
}
