/*
 * Keeps a local channel cache in step with the server by running two kinds of sync per channel
 * order: a paged back-fill and a changelog sync. Each run is submitted to a newly created
 * single-thread executor. The back-fill records which channel URLs it has covered for each order.
 * It keeps these sets in memory and also stores them as CSV in LocalCachePrefs. From each set it
 * derives the sort data of the furthest channel reached. When any order's back-fill finishes, one
 * global completion flag is set and the stored URL lists are removed. After that, starting sync
 * only runs changelogs for the order that finished first. startChannelSync only iterates
 * channelSyncs, so createChannelSync must register a ChannelSync for an order before that order
 * can be back-filled.
 */
package app.broadcast

import android.util.Log
import app.callback.ConnectionStatusHandler
import app.channel.GroupChannel
import app.channel.collection.ModificationType
import app.channel.collection.UpdateActionCalculator
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import app.channel.query.HiddenChannelFilter
import app.chatmain.SendbirdContext
import app.database.ChannelCache
import app.json.CsvUtils
import app.json.PerformanceTracker
import app.json.RandomUtils
import app.json.ThreadPools
import app.message.changelog.ChannelChangeLogs
import app.message.changelog.ChannelChangeLogsSync
import app.message.changelog.ChannelSync
import app.message.changelog.ChannelSyncResult
import app.session2.TokenProvider
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.LocalCacheEventStat
import com.sendbird.android.internal.stats.EventType
import com.sendbird.android.internal.stats.MeasuredOn
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import logging.LogLevel
import logging.LogTag
import logging.Logger
import params.ChannelListParams
import params.ChannelSyncQueryParams
import prefs.LocalCachePrefs

/**
 * Sync callbacks run on executor threads while the public methods are called from other threads,
 * which is why per-order state lives in concurrent maps.
 */
internal class ChannelSyncManagerImpl(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    private val channelDataSource: ChannelCache,
    private val statCollectorManager: StatsCollectorManager
) : ChannelSyncManager {

    /**
     * Receives per-page results, errors and the finish signal of each back-fill run; when null,
     * results are only stored.
     */
    internal var channelSyncManagerQueryHandler: QueryHandler? = null
    /**
     * Receives each changelog batch and error per order; when null, batches are only applied and
     * counted.
     */
    internal var channelSyncManagerChangeLogsHandler: ChangeLogsHandler? = null

    /**
     * The random suffix makes the subscription id unique per instance, so unsubscribe removes only
     * this manager's handler and repeated subscribes reuse one id.
     */
    private val connectionHandlerId: String = "CSM_CONNECTION_HANDLER_ID_" + RandomUtils.generateRandomString()

    /**
     * Minimum page size: buildChannelListQuery takes the larger of this and the caller's limit, so
     * a query limit of 20 gives 40 with the default and 100 stays 100.
     */
    internal var channelQueryLimit = DEFAULT_CHANNEL_QUERY_LIMIT

    /**
     * One back-fill sync per order; createChannelSync replaces an entry only when the stored one
     * is not running, and stopQuerySync2 disposes and clears all of them.
     */
    private val channelSyncs: ConcurrentHashMap<ChannelOrder, ChannelSync> = ConcurrentHashMap()
    /**
     * Changelog syncs in flight; each entry is removed when its run ends or its submission fails.
     */
    private val changeLogsSyncs: ConcurrentHashMap<ChannelOrder, ChannelChangeLogsSync> = ConcurrentHashMap()
    /**
     * Channel URLs the back-fill has covered per order; updates store a new set instead of
     * mutating the old one, so a set returned by getSyncedChannelUrls does not change afterwards.
     */
    internal val syncedChannelUrls: MutableMap<ChannelOrder, Set<String>> = ConcurrentHashMap()
    /**
     * Sort data of the channel that sorts last among the synced ones, i.e. how far the back-fill
     * has reached; written and read under the order's lock.
     */
    private val oldestComparisonData: ConcurrentHashMap<ChannelOrder, GroupChannelSortData> = ConcurrentHashMap()
    /**
     * getOrderLock indexes this list by numValue, so each order's numValue must be a valid index
     * into it.
     */
    private val orderLocks: List<Any> = ChannelOrder.values().map { Any() }
    /**
     * Orders whose back-fill task has been submitted and has not finished; startChannelSync checks
     * it to avoid a second run for the same order.
     */
    private val runningOrders: MutableSet<ChannelOrder> = ConcurrentHashMap.newKeySet()

    /**
     * Restoring stored URL sets at construction lets an unfinished back-fill continue from its
     * recorded progress.
     */
    init {
        PerformanceTracker.add("csyncm1")
        loadSyncedChannelUrls()
        PerformanceTracker.add("csyncm2")
    }

    /**
     * After this, startChannelSync has no back-fill to start until createChannelSync registers new
     * syncs.
     */
    private fun stopQuerySync2() {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: ${isChannelSyncCompleted()}")
        channelSyncs.values.forEach { it.dispose() }
        channelSyncs.clear()
        runningOrders.clear()
    }

    private fun unsubscribeConnectionHandler() {
        context.connectionHandlerBroadcaster.unsubscribe(connectionHandlerId)
    }

    /**
     * Merges a changelog batch into the order's synced set. Updated channels are loaded from the
     * cache and classified against the current oldest point. Only those classified ADD are added,
     * and deleted URLs are removed. It does nothing for an empty batch or once the back-fill is
     * complete, because the sets are discarded at that point.
     */
    @Synchronized
    private fun applyChangeLogsResult(order: ChannelOrder, result: ChannelChangeLogs) {
        val syncDone = isChannelSyncCompleted()
        Logger.debugWithTag(
            LogTag.CHANNEL_SYNC,
            "syncDone: $syncDone, order : $order, updated: ${result.updatedChannelUrls.size}, deleted: ${result.deletedChannelUrls.size}"
        )
        if (result.updatedChannelUrls.isEmpty() && result.deletedChannelUrls.isEmpty()) return
        if (syncDone) return

        // URLs with no cached channel, or whose cached channel is not a GroupChannel, are dropped
        // here.
        val updatedChannels = result.updatedChannelUrls.mapNotNull { loadChannel(it) }
        val oldestData = getOldestSyncedSortComparisonData(order)
        // Each request treats the list as having more while the back-fill is incomplete and as
        // empty when no page token is stored for this order; containsChannel checks the channel it
        // is given against this order's synced set.
        val updateActions = updatedChannels.groupBy {
            UpdateActionCalculator.calculateUpdateAction(
                ChannelPageRequest(
                    order = order,
                    channel = it,
                    baseValue = oldestData,
                    hasMore = !isChannelSyncCompleted(),
                    listEmpty = getLastSyncedToken(order).isNullOrEmpty(),
                    channelBelongsTo = { true },
                    containsChannel = { syncedChannelUrls[order]?.contains(it.url) ?: false }
                )
            )
        }
        // Only the ADD group changes the set; channels in any other group leave it as it was.
        val addedChannels = updateActions[ModificationType.ADD] ?: emptyList()

        // Register channels and save
        val channelUrls = (syncedChannelUrls[order]?.toMutableSet() ?: mutableSetOf())
            .apply {
                addAll(addedChannels.map { it.url })
                removeAll(result.deletedChannelUrls.toSet())
            }
        syncedChannelUrls[order] = channelUrls
        // Persist the synced channel urls
        LocalCachePrefs.putString(syncedChannelUrlsKey(order), CsvUtils.toCSV(channelUrls))

        // Recomputed under the same order lock that the back-fill callback and
        // getOldestSyncedSortComparisonData use for this value.
        synchronized(getOrderLock(order)) {
            setupOldestChannelComparisonData(order)
        }
    }

    /**
     * Skipped when no user is signed in; the updated count goes in as a number and the deleted
     * count as a string.
     */
    private fun appendChangeLogsCacheStat(changeLogsResult: ChannelChangeLogs) {
        Logger.dev("appendChannelChangelogSyncLocalCacheEventStat(updated: ${changeLogsResult.updatedChannelUrls.size}, deleted: ${changeLogsResult.deletedChannelUrls.size})")
        context.currentUser?.userId?.let {
            // No changes since the last sync counts as a cache hit
            val isCacheHit = changeLogsResult.updatedChannelUrls.size + changeLogsResult.deletedChannelUrls.size == 0
            statCollectorManager.append(
                LocalCacheEventStat(
                    "",
                    0,
                    MeasuredOn.CHANNEL_CHANGE_LOG_SYNC,
                    if (isCacheHit) EventType.CACHE_HIT else EventType.CACHE_MISS,
                    changeLogsResult.updatedChannelUrls.size.toLong(),
                    changeLogsResult.deletedChannelUrls.size.toString(),
                    context.useLocalCache,
                    it
                )
            )
        }
    }

    /**
     * Records one CACHE_FETCH event per back-fill page with the configured cache size and the
     * order value; skipped without a current user.
     */
    private fun appendChannelSyncCacheStat(order: ChannelOrder) {
        Logger.dev("appendChannelSyncLocalCacheEventStat(order: $order, currentUser: ${context.currentUser?.userId})")
        context.currentUser?.userId?.let {
            statCollectorManager.append(
                LocalCacheEventStat(
                    "",
                    0,
                    MeasuredOn.CHANNEL_BACK_SYNC,
                    EventType.CACHE_FETCH,
                    context.initParams.localCacheConfig.maxSize,
                    order.value,
                    context.useLocalCache,
                    it
                )
            )
        }
    }

    /**
     * Copies the caller's order into a query that includes empty channels and all hidden channels
     * and resumes from the stored page token; a missing token is replaced by an empty string.
     */
    private fun buildChannelListQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        var token = getLastSyncedToken(query.order)
        if (token == null) {
            token = ""
        }

        val params = ChannelSyncQueryParams(
            order = query.order,
            includeEmpty = true,
            hiddenChannelFilter = HiddenChannelFilter.ALL,
            limit = max(query.limit, channelQueryLimit)
        ).apply {
            // Only last-message order carries the chat-notification flag and only metadata order
            // carries the key filter; other orders keep the parameter defaults.
            when (query.order) {
                ChannelOrder.LATEST_LAST_MESSAGE -> {
                    includeChatNotification =
                        LocalCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
                }
                ChannelOrder.METADATA_VALUE_ALPHABETICAL -> {
                    // Apply metaDataOrderKeyFilter
                    metaDataOrderKeyFilter = query.metaDataOrderKeyFilter
                }
                else -> {}
            }
        }
        return GroupChannelListQuery(
            context = context,
            channelManager = channelManager,
            params = params,
        ).apply {
            this.token = token
        }
    }

    /**
     * The token provider reads the changelog token from prefs on every access and offers
     * changelogBaseTs as the default timestamp. Invalidating writes an empty token, so the next
     * read returns an empty string rather than null.
     */
    private fun createChangeLogsSync(order: ChannelOrder): ChannelChangeLogsSync {
        return ChannelChangeLogsSync(
            context = context,
            channelManager = channelManager,
            params = ChannelListParams().apply {
                this.includeEmpty = true
                this.includeFrozen = true
                this.includeChatNotification = LocalCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
            },
            tokenDataSource = object : TokenProvider {
                override val defaultTimestamp: Long?
                    get() = context.changelogBaseTs
                override val token: String?
                    get() = getSyncToken(order).also {
                        if (it != null) Logger.debugWithTag(LogTag.CHANNEL_SYNC, "lastToken order: $order, $it, syncCompleted: ${isChannelSyncCompleted()}")
                    }
                override fun invalidateToken() {
                    Logger.debugWithTag(LogTag.CHANNEL_SYNC, "isChannelSyncCompleted: ${isChannelSyncCompleted()}")
                    saveSyncToken(order, "")
                }
            },
            keepChannelsInMemory = false
        ).apply {
            isPaidCall = false
        }
    }

    /**
     * This is the changelog token, kept under a different key from the back-fill page token read
     * by getLastSyncedToken.
     */
    private fun getSyncToken(order: ChannelOrder): String? {
        return LocalCachePrefs.getString(changelogTokenKey(order))
    }

    private fun loadChannel(channelUrl: String): GroupChannel? {
        return channelDataSource.loadChannelWithoutMemCache(channelUrl) as? GroupChannel
    }

    /**
     * setSyncCompleted stores the order as numValue; null until some order has completed.
     */
    private fun getFastestCompletedOrder(): ChannelOrder? {
        return LocalCachePrefs.getInt("KEY_FASTEST_COMPLETED_ORDER")?.let { ChannelOrder.from(it) }
    }

    private fun getLastSyncedToken(order: ChannelOrder): String? {
        return LocalCachePrefs.getString(lastSyncedToken(order))
    }

    private fun getOrderLock(order: ChannelOrder): Any = orderLocks[order.numValue]

    /**
     * Reads the three comma-separated lists that addSyncedChannels stores. Only these three orders
     * are restored here, and a missing or empty string leaves that order out of the map. Nothing
     * is loaded once sync is complete, since setSyncCompleted removes these keys.
     */
    private fun loadSyncedChannelUrls() {
        if (isChannelSyncCompleted()) {
            Logger.debugWithTag(LogTag.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
            return
        }

        var loaded = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        if (loaded != null && loaded.isNotEmpty()) {
            val last = loaded.split(",")
            Logger.devt(LogTag.CHANNEL_SYNC, "last message : ${last.joinToString(prefix = "[", postfix = "]")}")
            syncedChannelUrls[ChannelOrder.LATEST_LAST_MESSAGE] = HashSet<String>().apply { addAll(last) }
        }
        PerformanceTracker.add("csyncm2")

        loaded = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        if (loaded != null && loaded.isNotEmpty()) {
            val chronologicalList = loaded.split(",")
            Logger.devt(LogTag.CHANNEL_SYNC, "chronological : ${chronologicalList.joinToString(prefix = "[", postfix = "]")}")
            syncedChannelUrls[ChannelOrder.CHRONOLOGICAL] = HashSet<String>().apply { addAll(chronologicalList) }
        }
        PerformanceTracker.add("csyncm3")

        loaded = LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        if (loaded != null && loaded.isNotEmpty()) {
            val alpha = loaded.split(",")
            Logger.devt(LogTag.CHANNEL_SYNC, "alpha: ${alpha.joinToString(prefix = "[", postfix = "]")}")
            syncedChannelUrls[ChannelOrder.CHANNEL_NAME_ALPHABETICAL] = HashSet<String>().apply { addAll(alpha) }
        }

        // Each restored order's oldest point is recomputed by loading every listed channel from
        // the cache.
        synchronized(getOrderLock(ChannelOrder.LATEST_LAST_MESSAGE)) {
            setupOldestChannelComparisonData(ChannelOrder.LATEST_LAST_MESSAGE)
        }
        synchronized(getOrderLock(ChannelOrder.CHRONOLOGICAL)) {
            setupOldestChannelComparisonData(ChannelOrder.CHRONOLOGICAL)
        }
        synchronized(getOrderLock(ChannelOrder.CHANNEL_NAME_ALPHABETICAL)) {
            setupOldestChannelComparisonData(ChannelOrder.CHANNEL_NAME_ALPHABETICAL)
        }
    }

    /**
     * Only a successful reconnect reacts: it restarts sync. The other connection events are
     * ignored.
     */
    private fun subscribeConnectionHandler() {
        context.connectionHandlerBroadcaster.subscribe(connectionHandlerId, object : ConnectionStatusHandler {
            override fun onConnected(userId: String) {
            }
            override fun onDisconnected(userId: String) {
            }
            override fun onReconnectStarted() {
            }
            override fun onReconnectSucceeded() {
                startChannelSync()
            }
            override fun onReconnectFailed() {
            }
        }, true)
    }

    private fun saveSyncToken(order: ChannelOrder, token: String) {
        LocalCachePrefs.putString(changelogTokenKey(order), token)
    }

    /**
     * A null token is stored as an empty string, so getLastSyncedToken then returns "" and the
     * list counts as empty.
     */
    private fun saveLastSyncedToken(order: ChannelOrder, token: String?) {
        LocalCachePrefs.putString(lastSyncedToken(order), token ?: "")
    }

    /**
     * setupOldestChannelComparisonData sorts ascending with this comparator and takes the last
     * element as the oldest.
     */
    private fun compareChannelsByOrder(order: ChannelOrder, o1: GroupChannel, o2: GroupChannel): Int {
        return GroupChannel.compareTo(o1, o2, order, order.channelSortOrder)
    }

    /**
     * Starts a changelog run unless the registered one reports ready. A sync that is registered
     * but not ready is replaced. The new sync is stored before submission, so a concurrent call
     * finds it.
     */
    private fun startChangeLogsSync(order: ChannelOrder) {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")
        val existingSync = changeLogsSyncs[order]
        if (existingSync?.isReady == true) {
            Logger.debugWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
            return
        }

        val changelogsSync = createChangeLogsSync(order).also { changeLogsSyncs[order] = it }

        // shutdown in the finally block lets the single submitted task finish and then releases
        // the thread.
        ThreadPools.newSingleThreadExecutor("csm-clse").apply {
            try {
                submit {
                    try {
                        // For each batch the token is saved first, so a later failure resumes
                        // after this batch. The batch is merged only while the back-fill is
                        // incomplete. Then the stat is recorded and the handler notified.
                        changelogsSync.run { result ->
                            Logger.debugWithTag(LogTag.CHANNEL_SYNC, "channel changelogs callback. result: $result")
                            result.token?.let {
                                saveSyncToken(order, it)
                            }
                            if (!isChannelSyncCompleted()) {
                                applyChangeLogsResult(order, result)
                            }
                            appendChangeLogsCacheStat(result)
                            channelSyncManagerChangeLogsHandler?.onNext(order, result)
                        }
                        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync done: $order")
                    } catch (e: SendbirdException) {
                        Logger.devt(LogTag.CHANNEL_SYNC, "ChannelChangeLogsSync interrupted: $order, e: $e")
                        channelSyncManagerChangeLogsHandler?.onError(order, e)
                    } finally {
                        // Removing the entry whether the run ended normally or with a
                        // SendbirdException lets the next start create a fresh sync.
                        changeLogsSyncs.remove(order)
                    }
                }
            } catch (e: Exception) {
                // If submission itself fails, the registration is dropped so later starts are not
                // blocked.
                Logger.devt(LogTag.CHANNEL_SYNC, "submit changelogsSync for $order  error: ${Logger.getStackTraceString(e)}.")
                changeLogsSyncs.remove(order)
            } finally {
                shutdown()
            }
        }
    }

    /**
     * Runs one order's back-fill to its end on a new thread. Each non-empty page adds its URLs,
     * stores the page token for resuming, and records the cached sort data of the page's last URL
     * as the oldest point. Returns at once if sync is already complete.
     */
    private fun startQuerySync2(
        syncObj: ChannelSync,
        order: ChannelOrder,
    ) {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: ${isChannelSyncCompleted()}")
        if (isChannelSyncCompleted()) return

        // Gives the order an entry before the first page arrives.
        syncedChannelUrls.getOrPut(order) { HashSet() }
        runningOrders.add(order)

        ThreadPools.newSingleThreadExecutor("csm-cse").apply {
            try {
                submit {
                    try {
                        syncObj.run { result ->
                            if (result.urlList.isNotEmpty()) {
                                // This also recomputes the oldest point from the whole set; the
                                // step below then overwrites it with the page's last URL when the
                                // cache has that channel's data.
                                addSyncedChannels(order, result.urlList, null)
                                saveLastSyncedToken(order, result.token)
                                result.urlList.lastOrNull()?.let { oldestChannelUrl ->
                                    synchronized(getOrderLock(order)) {
                                        channelDataSource.getChannelComparisonData(oldestChannelUrl)?.let { oldestData ->
                                            oldestComparisonData[order] = oldestData
                                        }
                                    }
                                }
                            }
                            appendChannelSyncCacheStat(order)
                            channelSyncManagerQueryHandler?.onNext(syncObj, result)
                        }
                        // Reached only when run returns without an exception. Completion is
                        // global, so one finished order stops back-fill for all orders through
                        // stopQuerySync2.
                        setSyncCompleted(order)
                        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "channelSync done: $order")
                    } catch (e: SendbirdException) {
                        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "channelSync interrupted: $order, e: ${Log.getStackTraceString(e)}")
                        channelSyncManagerQueryHandler?.onError(syncObj, e)
                    } finally {
                        // Registers a new sync rebuilt with the latest stored token, kept only if
                        // the current entry is not running, so a later startChannelSync can run
                        // this order again.
                        createChannelSync(syncObj.query)
                        runningOrders.remove(order)
                    }
                    // Called after success and after a SendbirdException; any other exception
                    // skips it.
                    channelSyncManagerQueryHandler?.onFinish(syncObj)
                }
            } catch (e: Exception) {
                Logger.devt(LogTag.CHANNEL_SYNC, "submit channelSync for $order error: ${Logger.getStackTraceString(e)}.")
                createChannelSync(syncObj.query)
                runningOrders.remove(order)
            } finally {
                shutdown()
            }
        }
    }

    /**
     * Disposes in-flight changelog syncs and forgets them; the stored changelog tokens remain.
     */
    private fun stopChangelogsSync() {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isChannelSyncCompleted()}")
        changeLogsSyncs.values.forEach(ChannelChangeLogsSync::dispose)
        changeLogsSyncs.clear()
    }

    /**
     * Null lists count as empty. Deletions are applied after additions, so a URL in both lists
     * ends up removed. Example: set {a,b}, added [c], deleted [a] gives {b,c}, which is stored as
     * CSV and then used to recompute the oldest point. Ignored once sync is complete.
     */
    override fun addSyncedChannels(
        order: ChannelOrder,
        addedChannelUrlList: List<String>?,
        deletedChannelUrlList: List<String>?
    ) {
        val syncDone = isChannelSyncCompleted()
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "syncDone: $syncDone, order : $order, added : ${addedChannelUrlList?.size}")
        if (syncDone) return

        val channelUrls = (syncedChannelUrls[order]?.toMutableSet() ?: mutableSetOf())
            .apply {
                addAll(addedChannelUrlList ?: emptyList())
                removeAll(deletedChannelUrlList?.toSet() ?: emptySet())
            }
        syncedChannelUrls[order] = channelUrls
        // Persist the synced channel urls
        LocalCachePrefs.putString(syncedChannelUrlsKey(order), CsvUtils.toCSV(channelUrls))

        synchronized(getOrderLock(order)) {
            setupOldestChannelComparisonData(order)
        }
    }

    /**
     * Always returns a new sync built from the rebuilt query. It becomes the order's registered
     * sync only when no running one is stored. Otherwise the caller gets an object that
     * startChannelSync will not start.
     */
    @Synchronized
    override fun createChannelSync(query: GroupChannelListQuery): ChannelSync {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        return ChannelSync(
            context = context,
            channelManager = channelManager,
            query = buildChannelListQuery(query),
            syncTag = "csm_${query.order}",
            keepChannelsInMemory = false
        ).apply {
            isPaidCall = false
        }.also {
            (query.order).let { order ->
                if (channelSyncs[order]?.isRunning != true) {
                    Logger.debugWithTag(LogTag.CHANNEL_SYNC, "set new channelSync for order: ${query.order}")
                    channelSyncs[order] = it
                }
            }
        }
    }

    /**
     * Returns 0 when no sync is registered for the order.
     */
    override fun getChannelSyncCount(order: ChannelOrder): Int {
        return channelSyncs[order]?.channelSyncCount ?: 0
    }

    override fun getOldestSyncedSortComparisonData(order: ChannelOrder): GroupChannelSortData? {
        return synchronized(getOrderLock(order)) { oldestComparisonData[order] }
    }

    override fun getSyncedChannelUrls(order: ChannelOrder): Set<String> {
        return syncedChannelUrls[order] ?: emptySet()
    }

    /**
     * A single flag for all orders, not a per-order state.
     */
    override fun isChannelSyncCompleted(): Boolean {
        return LocalCachePrefs.getBoolean("KEY_CHANNEL_SYNC_COMPLETE") ?: false
    }

    override fun isChannelSyncRunning(order: ChannelOrder): Boolean {
        return runningOrders.contains(order).also {
            Logger.debug("sync running in order $order : $it")
        }
    }

    /**
     * Records which order finished first, removes the stored URL lists and stops every back-fill;
     * the in-memory sets stay as they are.
     */
    internal fun setSyncCompleted(order: ChannelOrder) {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=$order")

        // Persist sync completion
        LocalCachePrefs.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
        LocalCachePrefs.putInt("KEY_FASTEST_COMPLETED_ORDER", order.numValue)

        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        LocalCachePrefs.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")

        stopQuerySync2()
    }

    /**
     * Finds the channel that sorts last under the order among the synced channels present in the
     * cache. Callers hold the order's lock. An absent set, or one whose channels cannot be loaded,
     * leaves the previous value as it was. Every synced channel is loaded on each call.
     */
    internal fun setupOldestChannelComparisonData(order: ChannelOrder) {
        Logger.dev("setupOldestChannelComparisonData: $order, syncCompleted: ${isChannelSyncCompleted()}")
        if (isChannelSyncCompleted()) return

        syncedChannelUrls[order]?.let { channelUrls ->
            val oldestChannel = channelUrls.mapNotNull { loadChannel(it) }
                .sortedWith { channel1, channel2 -> compareChannelsByOrder(order, channel1, channel2) }
                .lastOrNull()

            oldestChannel?.let {
                oldestComparisonData[order] = GroupChannelSortData.from(it)
                Logger.debug("new oldest data for $order = ${oldestComparisonData[order]}")
            }
        }
    }

    /**
     * While incomplete, or with no recorded fastest order, each registered back-fill that is not
     * running is started, plus changelogs per registered order if requested. Once complete, only
     * the fastest order's changelogs run.
     */
    @Synchronized
    override fun startChannelSync(runChangeLogSync: Boolean) {
        Logger.logOnlyMostDetailedLevel(
            LogTag.CHANNEL_SYNC,
            LogLevel.DEBUG to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useLocalCache}, userId: ${context.currentUser?.userId}",
            LogLevel.INTERNAL to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useLocalCache}, disabled: $disabled, userId: ${context.currentUser?.userId}"
        )

        // If disabled for local caching, then don't perform local caching
        if (!context.useLocalCache || disabled) {
            stopChannelSync()
            return
        }

        // Stop if no user exists.
        if (context.isLoggedOut) {
            Logger.debugWithTag(LogTag.CHANNEL_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            stopChannelSync()
            return
        }

        // Subscribes on every start using the same id.
        subscribeConnectionHandler()

        val finished = getFastestCompletedOrder()
        if (!isChannelSyncCompleted() || finished == null) {
            channelSyncs.forEach { (order, channelSync) ->
                Logger.debugWithTag(LogTag.CHANNEL_SYNC, "order: $order, channelSync running: $channelSync")
                // Starts when the order is missing from runningOrders or its sync reports that it
                // is not running.
                if (!runningOrders.contains(order) || !channelSync.isRunning) {
                    startQuerySync2(channelSync, order)
                }
                if (runChangeLogSync) {
                    startChangeLogsSync(order)
                }
            }
        } else {
            if (runChangeLogSync) {
                startChangeLogsSync(finished)
            }
        }
    }

    /**
     * Stored tokens and the completion flag are kept, so a later start resumes rather than
     * starting over.
     */
    @Synchronized
    override fun stopChannelSync() {
        Logger.debugWithTag(LogTag.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: ${isChannelSyncCompleted()}")
        stopQuerySync2()
        stopChangelogsSync()
        unsubscribeConnectionHandler()
    }

    /**
     * Methods are called from the back-fill executor thread.
     */
    interface QueryHandler {
        fun onError(channelSync: ChannelSync, e: SendbirdException)

        fun onFinish(channelSync: ChannelSync)

        fun onNext(channelSync: ChannelSync, result: ChannelSyncResult)
    }

    /**
     * Methods are called from the changelog executor thread.
     */
    interface ChangeLogsHandler {
        fun onError(order: ChannelOrder, e: SendbirdException)

        fun onNext(order: ChannelOrder, result: ChannelChangeLogs)
    }

    companion object {

        const val DEFAULT_CHANNEL_QUERY_LIMIT = 40

        /**
         * Checked by startChannelSync; while true, every start stops all sync instead.
         */
        internal var disabled = false

    }
}
