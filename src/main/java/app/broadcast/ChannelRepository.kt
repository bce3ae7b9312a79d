/*
 * Loads pages of group channels for a list query, either from the local cache while a background
 * channel sync fills it, or from the API when the local cache is off. load() drives the paging by
 * calling loadFromCache() repeatedly; loadFromCache() keeps only channels not yet returned and,
 * before the sync completes, only those the sync has covered and that the update calculator
 * classifies as ADD. loadedUrls holds every URL already handed out and is the state shared by
 * load(), loadFromCache() and updateLoadedChannels(); dispose() clears it. Change logs are fetched
 * separately on a single-thread executor through requestChangeLogs(), with one
 * ChannelChangeLogsSync held at a time.
 */
package app.broadcast

import app.channel.GroupChannel
import app.channel.collection.ModificationType
import app.channel.collection.UpdateActionCalculator
import app.channel.query.GroupChannelListQuery
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Either
import app.json.ThreadPools
import app.json.submitIfEnabled
import app.message.changelog.ChannelChangeLogs
import app.message.changelog.ChannelChangeLogsSync
import app.session2.TokenProvider
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutorService
import kotlin.math.min
import logging.Logger
import params.ChannelListParams

/**
 * runChangeLogSync is passed to the cache manager's startChannelSync each time this repository
 * starts a sync.
 */
internal class ChannelRepository(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    query: GroupChannelListQuery,
    private val runChangeLogSync: Boolean = true
) {

    /**
     * Every cache load and API fetch below uses a copy of this query that starts from the first page.
     */
    internal val query: GroupChannelListQuery = query.copy(reset = true)
    /**
     * Runs change-log requests one at a time in submission order; dispose() calls shutdownNow on
     * it, which interrupts a request still running.
     */
    private val executor: ExecutorService =
        ThreadPools.newSingleThreadExecutor("cr-clse")

    /**
     * URLs of channels already returned to the caller; cache loads skip them, and an API page made
     * only of these URLs is treated as a repeat.
     */
    private val loadedUrls = mutableSetOf<String>()
    /**
     * The change-log sync from the latest requestChangeLogs call; it is replaced only through
     * setCurrentSync, which disposes the previous one.
     */
    private var currentSync: ChannelChangeLogsSync? = null

    companion object {
        /**
         * When true, startChannelSync2 returns at once, so no repository creates or starts a sync.
         */
        internal var disabled: Boolean = false
    }

    init {
        Logger.d("useCache: ${context.useLocalCache}")
        // With the local cache on, the sync is started at construction, so it is already running
        // when load() first reads the cache.
        if (context.useLocalCache) {
            startChannelSync2()
        }
    }

    /**
     * Receives either the change logs as Left or the failure as Right from requestChangeLogs.
     */
    fun interface ResultHandler {
        fun onResult(result: Either<ChannelChangeLogs, SendbirdException>)
    }

    /**
     * Returns (hasMore, channels) for the page after oldestChannel; being synchronized, concurrent
     * calls can't interleave their loops or their loadedUrls updates.
     */
    @Synchronized
    fun load(oldestChannel: GroupChannel?): Pair<Boolean, List<GroupChannel>> {
        return if (context.useLocalCache) {
            Logger.d(">> ChannelRepository::load() from cache")
            var hasMore = false
            var networkConnected = false
            var shouldLoadNext: Boolean
            var loopCount = 1
            val channels: MutableList<GroupChannel> = mutableListOf()
            // Each pass reads the cache again starting after the last channel gathered so far, so
            // channels the running sync adds meanwhile are picked up.
            do {
                val last = channels.lastOrNull() ?: oldestChannel
                val isSyncCompleted = channelManager.channelCacheManager.isChannelSyncCompleted()
                val fromCache: Pair<Boolean, List<GroupChannel>> = loadFromCache(last, isSyncCompleted)
                hasMore = fromCache.first
                channels.addAll(fromCache.second)
                // Sorting after every pass keeps the merged result in the query's order and makes
                // lastOrNull the correct start for the next pass.
                channels.sortWith { channel1, channel2 ->
                    GroupChannel.compareTo(
                        channel1,
                        channel2,
                        query.order,
                        query.order.channelSortOrder
                    )
                }
                networkConnected = context.isNetworkConnected
                // Example: with limit 20, 12 channels gathered, sync incomplete and the network
                // up, another pass runs; once sync completes, the page reaches 20 or the device
                // goes offline, the loop ends.
                shouldLoadNext = !isSyncCompleted && channels.size < query.limit && networkConnected
                loopCount++
                Logger.dev("++ loop count=$loopCount, hasMore=$hasMore, " +
                        "channelsSize=${channels.size}, isSyncCompleted=$isSyncCompleted, " +
                        "networkConnected=$networkConnected, shouldLoadNext=$shouldLoadNext, " +
                        "syncRunning: ${channelManager.channelCacheManager.isChannelSyncRunning(query.order)}"
                )
                if (shouldLoadNext) {
                    when (channelManager.channelCacheManager.isChannelSyncRunning(query.order)) {
                        true -> {
                            val getChannelSyncCount = channelManager.channelCacheManager.getChannelSyncCount(query.order)
                            // With a filter and at least one sync pass done, the API page is
                            // tried; if more pages exist but every returned URL was already
                            // loaded, it is dropped and the loop waits and retries instead.
                            if (query.hasFilter && getChannelSyncCount > 0) {
                                Logger.d("" +
                                        ">> ChannelRepository::load() query has filter and channel synced more than once(count: $getChannelSyncCount). " +
                                        "trying to fetch channels by API."
                                )
                                try {
                                    val channelsByApi = query.nextBlocking(true)
                                    val loadedChannelUrls = channelsByApi.map { it.url }
                                    // An empty API page also counts as all loaded, so with hasNext
                                    // false it is returned as an empty final page.
                                    val isAllLoaded = loadedChannelUrls.subtract(loadedUrls).isEmpty()
                                    if (query.hasNext && isAllLoaded) {
                                        // pass
                                    } else {
                                        loadedUrls.addAll(loadedChannelUrls)
                                        return Pair(query.hasNext, channelsByApi)
                                    }
                                } catch (e: SendbirdException) {
                                    Logger.d("Failed to fetch channels by API. $e")
                                }
                            }
                            // Waits half a second for the sync to add channels; loopCount is one
                            // ahead of the pass number, so the 20th pass ends the wait after about
                            // ten seconds of sleeping.
                            Thread.sleep(500L)
                            if (loopCount > 20) {
                                return if (channels.isEmpty()) {
                                    throw SendbirdException("Failed to retrieve channels ($loopCount).", ErrorCodes.ERR_REQUEST_FAILED)
                                } else {
                                    // hasMore is forced true so the caller asks again.
                                    Pair(true, channels) // don't update loadedUrls
                                }
                            }
                        }
                        false -> {
                            // No sync runs for this order, so one is started and the partial page
                            // is returned with hasMore true for the next load() to read what it
                            // adds; an empty page throws instead.
                            Logger.d("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.")
                            startChannelSync2()
                            return if (channels.isEmpty()) {
                                throw SendbirdException("Failed to retrieve channels.", ErrorCodes.ERR_REQUEST_FAILED)
                            } else {
                                Pair(true, channels) // don't update loadedUrls
                            }
                        }
                    }
                }
            } while (shouldLoadNext)
            // Only a page that leaves the loop normally is recorded here.
            loadedUrls.addAll(channels.map { it.url })
            // Offline, hasMore is reported as true whatever the cache said, so the caller keeps
            // paging.
            Pair(if (networkConnected) hasMore else true, channels)
        } else {
            Logger.d(">> ChannelRepository::load() from API")
            // Without the local cache each call pulls the query's next page, so paging state lives
            // in query rather than loadedUrls.
            val channels = query.nextBlocking(true)
            Pair(query.hasNext, channels)
        }
    }

    /**
     * Reads one cache page after oldestChannel and returns (hasMore, at most query.limit
     * channels), leaving loadedUrls unchanged.
     */
    internal fun loadFromCache(
        oldestChannel: GroupChannel?,
        isSyncCompleted: Boolean
    ): Pair<Boolean, List<GroupChannel>> {
        Logger.d(">> ChannelRepository::loadFromCache() oldest: (${oldestChannel?.url}, ${oldestChannel?.name}), syncCompleted: $isSyncCompleted")
        val loadedFromCache = channelManager.channelCacheManager.loadChannelsWithoutMemCache(query, base = oldestChannel)
        val duplicateRemoved = loadedFromCache.filter { !loadedUrls.contains(it.url) }
        Logger.d(">> ChannelRepository::loadFromCache() loadedCount: ${loadedFromCache.size}, duplicateRemoved: ${duplicateRemoved.size}, limit: ${query.limit}")
        // Before the sync completes, only channels already in the synced URL set for this order
        // are candidates.
        val filteredChannel = if (!isSyncCompleted) {
            val syncedChannelUrls: Set<String> = channelManager.channelCacheManager.channelSyncManager.getSyncedChannelUrls(query.order)
            // only channels that are already synced are kept
            val syncedChannels = mutableListOf<GroupChannel>()
            for (channel in duplicateRemoved) {
                if (syncedChannelUrls.contains(channel.url)) {
                    syncedChannels.add(channel)
                }
            }
            Logger.d("duplicateRemoved: ${duplicateRemoved.size}, syncedChannels: ${syncedChannels.size}")
            val oldestSyncedSortComparisonData = channelManager.channelCacheManager.getOldestSyncedSortComparisonData(query.order)
            Logger.d("oldestSyncedSortComparisonData: $oldestSyncedSortComparisonData")
            // If the sync has recorded no oldest sort data for this order, no cached channel is
            // returned.
            if (oldestSyncedSortComparisonData != null) {
                val actions = mutableMapOf<ModificationType, MutableList<GroupChannel>>()
                for (channel in syncedChannels) {
                    // Each synced channel is classified against the oldest synced sort position,
                    // the query filter and loadedUrls; only the ones classified ADD are kept.
                    val pageRequest = ChannelPageRequest(
                        query.order,
                        channel,
                        oldestSyncedSortComparisonData,
                        true,
                        listEmpty = loadedUrls.isEmpty(),
                        { channel -> query.belongsTo(channel) },
                        { loadedUrls.contains(it.url) }
                    )
                    val updateAction = UpdateActionCalculator.calculateUpdateAction(pageRequest)
                    actions.getOrPut(updateAction) { mutableListOf() }.add(channel)
                }
                actions[ModificationType.ADD] ?: listOf()
            } else {
                Logger.d("oldest comparison data null")
                listOf()
            }
        } else {
            duplicateRemoved
        }
        Logger.d("++ filteredChannel size: ${filteredChannel.size}, limit: ${query.limit}")
        val results: MutableList<GroupChannel> = mutableListOf()
        for (channel in filteredChannel) {
            // Each channel is put into the memory cache and read back by URL, so the result holds
            // what the cache returns; anything not returned as a GroupChannel is dropped.
            channelManager.channelCacheManager.putChannelToMemoryCache(channel)
            (channelManager.channelCacheManager.getChannelFromCache(channel.url) as? GroupChannel)?.let {
                results += it
            }
        }
        // An empty page reports hasMore exactly when the sync is incomplete.
        if (results.isEmpty()) {
            return Pair(!isSyncCompleted, emptyList())
        }

        val limit = query.limit
        val list: List<GroupChannel> = results.subList(0, min(limit, results.size))
        // there is no more only when the sync is completed and fewer than limit channels were found
        val hasMore = when {
            list.size < limit && isSyncCompleted -> false
            else -> true
        }

        Logger.d("++ results.size=${list.size}, isSyncCompleted=$isSyncCompleted, hasMore=$hasMore")
        return Pair(hasMore, list)
    }

    /**
     * Creates a sync for the query, marked isPaidCall, only while the cached sync is incomplete,
     * then starts the cache manager's sync either way unless disabled.
     */
    private fun startChannelSync2() {
        Logger.d("startChannelSync. disabled: $disabled, syncCompleted: ${channelManager.channelCacheManager.isChannelSyncCompleted()}")
        if (disabled) return

        if (!channelManager.channelCacheManager.isChannelSyncCompleted()) {
            channelManager.channelCacheManager.createChannelSync(query).isPaidCall = true
        }
        channelManager.channelCacheManager.startChannelSync(runChangeLogSync)
    }

    /**
     * Clears loaded URLs, disposes and drops the current change-log sync, then stops the executor.
     */
    fun dispose() {
        Logger.d(">> ChannelRepository::dispose()")
        loadedUrls.clear()
        currentSync?.dispose()
        setCurrentSync(null)
        executor.shutdownNow()
    }

    /**
     * Builds params from the query with includeEmpty set, replaces the current sync, and runs it
     * on the executor; each result run delivers goes to handler as Left, and a SendbirdException
     * goes as Right.
     */
    fun requestChangeLogs(tokenDataSource: TokenProvider, handler: ResultHandler?) {
        Logger.d(">> ChannelRepository::requestChangeLogs()")
        val params = ChannelListParams
            .from(query)
            .apply { includeEmpty = true }
        setCurrentSync(ChannelChangeLogsSync(context, channelManager, params, tokenDataSource, true))
        executor.submitIfEnabled {
            try {
                // currentSync is read when the task runs, so a later requestChangeLogs or dispose
                // may have replaced or cleared it; if null, nothing runs and handler is not
                // called.
                currentSync?.run { result -> handler?.onResult(Either.Left(result)) }
            } catch (e: SendbirdException) {
                Logger.dev(e)
                handler?.onResult(Either.Right(e))
            }
        }
    }

    /**
     * Disposing before storing means at most one change-log sync is held by this repository.
     */
    private fun setCurrentSync(value: ChannelChangeLogsSync?) {
        currentSync?.dispose()
        currentSync = value
    }

    /**
     * Keeps loadedUrls in step with list changes made outside load(): ADD makes cache loads skip
     * those URLs, DELETE lets them be returned again, and other types are ignored.
     */
    fun updateLoadedChannels(updateAction: ModificationType, channels: List<String>) {
        when (updateAction) {
            ModificationType.ADD -> loadedUrls.addAll(channels)
            ModificationType.DELETE -> loadedUrls.removeAll(channels)
            else -> {}
        }
    }
}
