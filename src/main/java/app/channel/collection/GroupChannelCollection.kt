/*
 * Keeps a sorted, in-memory list of group channels for one GroupChannelListQuery and keeps it
 * current from paged loads, live channel events and changelog fetches. Every incoming event and
 * each loadMore call is queued on one single-thread executor, so changes to channelSet happen one
 * task at a time. Each task funnels into upsertChannels or a removal helper, which sort channels
 * into add, update or delete, change channelSet, move lastChannelCursor and record the result with
 * the channel cache manager. notifyCacheResults then passes the outcome to the registered
 * ChannelChangeListener. The first loadMoreTask moves the lifecycle from CREATED to INITIALIZED
 * and starts a changelog request, and no events are delivered before that.
 */
package app.channel.collection

import app.callback.ChannelChangeListener
import app.callback.ChannelsResultHandler
import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.StatsCollectorManager
import app.event.EventDispatcher
import logging.Logger
import prefs.LocalCachePrefs
import app.json.CancelableExecutorService
import app.json.Either
import app.json.LockedLong
import app.json.runOnThreadOption
import app.json.submitIfEnabled
import cache.CacheState
import app.broadcast.ChannelRepository
import app.broadcast.GroupChannelSortData
import app.broadcast.ChannelPageRequest
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.message.changelog.ChannelChangeLogs
import app.session2.TokenProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Takes the query that decides ordering and membership, and a flag that decides whether changelogs
 * fetched on the first load are merged into that load's result instead of being sent out as
 * events.
 */
internal class GroupChannelCollection(
    context: SendbirdContext,
    channelManager: ChannelManager,
    statCollectorManager: StatsCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    private val query: GroupChannelListQuery,
    private val includeChangesOnInitialLoad: Boolean,
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {
    /**
     * Fetches pages and changelogs for this query, and is told which URLs were added, updated or
     * deleted so its own bookkeeping follows channelSet.
     */
    private val channelLoader: ChannelRepository = ChannelRepository(
        context = context,
        channelManager = channelManager,
        query = query
    )

    /**
     * A single worker thread, so event tasks and loadMoreTask run one after another in the order
     * they were submitted.
     */
    private val executor = CancelableExecutorService.newSingleThreadExecutor("gcc-w")
    /**
     * Starts true so the first loadMore call reaches the loader, and is set to false by cleanUp.
     */
    private val hasMore = AtomicBoolean(true)
    /**
     * Changelog token, read and cleared through the TokenProvider built in requestChangeLogs and
     * replaced from each successful changelog response.
     */
    private val token = AtomicReference<String?>("")
    /**
     * Fallback timestamp offered to the changelog request and set from the first loaded channel in
     * updateBaseTimestamp.
     */
    private val baseTimestamp = LockedLong(0L)
    private val comparator: Comparator<GroupChannel> = getGroupChannelComparator(query.order)
    /**
     * Guarded by its own monitor and never by lock. It holds no order, so readers sort with
     * comparator.
     */
    private val channelSet: HashSet<GroupChannel> = HashSet()
    /**
     * Set when a load ended with more pages left but an empty set, so checkChanges loads again
     * after reconnecting.
     */
    private val needsMore = AtomicBoolean()
    private val requestingChangeLogs = AtomicBoolean(false)
    /**
     * Sort data of the last channel in sorted order. It is rebuilt after every change to
     * channelSet and passed as baseValue when deciding whether an incoming channel falls inside
     * the loaded range.
     */
    private var lastChannelCursor: GroupChannelSortData? = null
    private var groupChannelCollectionHandlerValue: ChannelChangeListener? = null
    private var onRequestChangeLogsFinished: ((SendbirdException?) -> Unit)? = null

    init {
        internalCollectionLifecycle = CacheState.CREATED
        registerEventHandler()
    }

    /**
     * Runs under lock. Clearing the handler before cancelling tasks stops any queued work from
     * delivering events, and setting hasMore to false makes later loadMore calls skip the loader.
     */
    override fun cleanUp(kill: Boolean) = synchronized(lock) {
        Logger.d(">> GroupChannelCollection::cleanUp($kill)")
        super.cleanUp(kill)
        setGroupChannelCollectionHandler(null)
        executor.cancelAll(true)
        executor.shutdown()
        channelLoader.dispose()
        hasMore.set(false)
    }

    override fun dispose() {
        Logger.i(">> GroupChannelCollection::dispose()")
        cleanUp(false)
    }

    fun getGroupChannelCollectionHandler(): ChannelChangeListener? {
        return groupChannelCollectionHandlerValue
    }

    /**
     * A null handler is always accepted, even after disposal, because cleanUp clears the handler
     * through this method.
     */
    fun setGroupChannelCollectionHandler(handler: ChannelChangeListener?) {
        if (handler != null && isDisposed) {
            Logger.w("GroupChannelCollectionHandler is not set because collection has been disposed")
            return
        }
        this.groupChannelCollectionHandlerValue = handler
    }

    fun getHasMore(): Boolean {
        // Reports false once disposed, whatever hasMore holds.
        return if (isDisposed) false else hasMore.get()
    }

    /**
     * Copies the set under its lock and sorts the copy outside it. After disposal this returns an
     * empty list, and the cursor updates that call it then produce null.
     */
    fun getChannelList(): List<GroupChannel> {
        return if (!isDisposed) {
            synchronized(channelSet) {
                channelSet.toList()
            }.sortedWith(comparator)
        } else {
            emptyList()
        }
    }

    override fun onChannelEvent(
        collectionEventSource: SyncEventType,
        channelEvent: ChannelEvent,
        channel: BaseChannel
    ) {
        // Channels that are not group channels are ignored, so the cast inside the task cannot
        // fail.
        if (!channel.isGroupChannel) return
        executor.submitIfEnabled {
            onChannelUpdatedTask(
                channel as GroupChannel,
                collectionEventSource,
                channelEvent
            )
        }
    }

    override fun onChannelMembersChanged(
        collectionEventSource: SyncEventType,
        channelEvent: ChannelEvent,
        channels: List<BaseChannel>
    ) {
        // Keeps only the group channels, and queues no task when none remain.
        val groupChannels = channels.mapNotNull { it as? GroupChannel }
        if (groupChannels.isEmpty()) return
        executor.submitIfEnabled {
            onChannelsUpdatedTask(
                collectionEventSource,
                channelEvent,
                groupChannels
            )
        }
    }

    override fun onAuthenticating(fromReconnect: Boolean) {
        Logger.i(">> GroupChannelCollection::onAuthenticating().")
    }

    override fun onAuthenticated() {
        Logger.i(">> GroupChannelCollection::onAuthenticated()")
        // After authentication the collection catches up on pages and changelogs it may have
        // missed.
        checkChanges()
    }

    override fun onDisconnected(logout: Boolean) {
        Logger.i(">> GroupChannelCollection::onDisconnected().")
    }

    override fun onChannelDeleted2(
        collectionEventSource: SyncEventType,
        channelEvent: ChannelEvent,
        channelUrl: String,
        channelType: ChannelType
    ) {
        // Only group channel deletions concern this collection.
        if (channelType != ChannelType.GROUP) {
            return
        }
        executor.submitIfEnabled { onChannelDeletedByUrlTask(channelUrl, collectionEventSource, channelEvent) }
    }

    override fun onSelfLeftChannel(
        collectionEventSource: SyncEventType,
        channelEvent: ChannelEvent,
        channel: BaseChannel
    ) {
        if (!channel.isGroupChannel) return
        executor.submitIfEnabled {
            onChannelDeletedTask(
                channel as GroupChannel,
                collectionEventSource,
                channelEvent
            )
        }
    }

    /**
     * Removes a channel the user left or that was deleted, and sends a deletion event only when
     * the set actually held it.
     */
    private fun onChannelDeletedTask(
        channel: GroupChannel,
        collectionEventSource: SyncEventType,
        eventDetail: ChannelEvent
    ) {
        Logger.i(">> GroupChannelCollection::onChannelDeleted() source : $collectionEventSource, detail: $eventDetail")

        // While the cache manager's sync is incomplete, the URL is recorded as deleted so the sync
        // does not bring the channel back.
        if (!channelManager.channelCacheManager.isChannelSyncCompleted()) {
            channelManager.channelCacheManager.addSyncedChannels(
                order = query.order,
                addedChannelUrlList = null,
                deletedChannelUrlList = listOf(channel.url),
            )
        }

        var isChanged = false
        channel.let {
            if (removeChannels(listOf(it))) {
                isChanged = true
                notifyChannelsDeleted(
                    context = GroupChannelContext(
                        collectionEventSource = collectionEventSource,
                        eventDetail = eventDetail,
                    ),
                    deletedChannelUrls = listOf(it.url)
                )
            }
        }

        // Calls the cache hook only when removeChannels reported an actual removal.
        if (isChanged) onCacheChanged()
    }

    /**
     * Looks the URL up in the current set and sends a match back through onSelfLeftChannel. That
     * queues a new deletion task behind the current one on the same executor, and an unknown URL
     * is dropped.
     */
    private fun onChannelDeletedByUrlTask(
        channelUrl: String,
        collectionEventSource: SyncEventType,
        eventDetail: ChannelEvent
    ) {
        val channel = synchronized(channelSet) {
            channelSet.firstOrNull { it.url == channelUrl }
        }
        if (channel != null) {
            onSelfLeftChannel(
                collectionEventSource,
                eventDetail,
                channel
            )
        }
    }

    /**
     * Upserts one updated channel and sends the add, update or delete events it produced.
     */
    private fun onChannelUpdatedTask(
        channel: GroupChannel,
        collectionEventSource: SyncEventType,
        eventDetail: ChannelEvent
    ) {
        Logger.i(">> GroupChannelCollection::onChannelUpdated() source : $collectionEventSource, channel: ${channel.url}")
        val cacheResults = upsertChannels(
            collectionEventSource = collectionEventSource,
            eventDetail = eventDetail,
            channels = listOf(channel),
        )

        notifyCacheResults(cacheResults)
    }

    private fun onChannelsUpdatedTask(
        collectionEventSource: SyncEventType,
        eventDetail: ChannelEvent,
        groupChannels: List<GroupChannel>
    ) {
        Logger.i(">> GroupChannelCollection::onChannelsUpdated() source : $collectionEventSource, detail: $eventDetail")
        val cacheResults = upsertChannels(
            collectionEventSource = collectionEventSource,
            eventDetail = eventDetail,
            channels = groupChannels
        )
        notifyCacheResults(cacheResults)
    }

    /**
     * Runs with the loader's changelog result. On success it stores the new token, upserts the
     * updated channels and removes the deleted URLs. It then either hands the combined result to
     * the callback (ignoreEvent) or sends it as events. Both branches clear requestingChangeLogs
     * and then call the finished hook, passing null on success or the error on failure.
     */
    private fun handleChangeLogResult(
        ignoreEvent: Boolean,
        callback: ((GroupChannelCacheUpsertResults?) -> Unit)?,
        result: Either<ChannelChangeLogs, SendbirdException>,
    ) {
        Logger.dev("++ result: $result")
        when (result) {
            is Either.Left -> {
                val changeLogs = result.value
                token.set(changeLogs.token)

                val cacheResult = upsertChannels(
                    collectionEventSource = SyncEventType.CHANNEL_CHANGELOG,
                    eventDetail = ChannelEvent.EmptyEventA,
                    channels = changeLogs.updatedChannels
                ).apply {
                    // deleteChannels returns only the channels the set held, so URLs that were
                    // never loaded produce no deletion event.
                    addDeletedChannels(deleteChannels(changeLogs.deletedChannelUrls))
                }

                if (!channelManager.channelCacheManager.isChannelSyncCompleted()) {
                    channelManager.channelCacheManager.addSyncedChannels(
                        query.order,
                        cacheResult.addedChannels.map { it.url },
                        cacheResult.deletedChannels.map { it.url },
                    )
                }
                // With ignoreEvent the caller gets the result and no listener events are sent.
                // Without it, the callback is never invoked.
                if (ignoreEvent) { callback?.invoke(cacheResult) }
                else { notifyCacheResults(cacheResult) }
                requestingChangeLogs.set(false)
                onRequestChangeLogsFinished.runOnThreadOption { it.invoke(null) }
            }
            is Either.Right -> {
                // On failure the callback receives null only when ignoreEvent is set, which lets
                // the waiting loadMoreTask stop waiting.
                if (ignoreEvent) { callback?.invoke(null) }
                requestingChangeLogs.set(false)
                onRequestChangeLogsFinished.runOnThreadOption { it.invoke(result.value) }
            }
        }
    }

    /**
     * Uses the first channel of a load result. With LATEST_LAST_MESSAGE ordering and a last
     * message created at 5000, 5000 is passed to setIfSmallerOrHasInitialValue. Without a last
     * message, or under any other order, the channel's createdAt is passed instead.
     */
    private fun updateBaseTimestamp(changes: List<GroupChannel>) {
        if (changes.isNotEmpty()) {
            changes[0].let { groupChannel ->
                if (query.order == ChannelOrder.LATEST_LAST_MESSAGE) {
                    groupChannel.lastMessage?.let { lastMessage ->
                        Logger.dev(
                            "===== last message=" + lastMessage.message + ", createdAt=" + lastMessage.createdAt
                        )
                        baseTimestamp.setIfSmallerOrHasInitialValue(lastMessage.createdAt)
                        return
                    }
                }
                baseTimestamp.setIfSmallerOrHasInitialValue(groupChannel.createdAt)
            }
        } else {
            // An empty load result falls back to a stored preference, which is used only when it
            // is present and non-zero.
            LocalCachePrefs.getLong("KEY_CHANGELOG_BASE_TS").let {
                Logger.dev("changelogBaseTs=%s", it)
                if (it != null && it != 0L) {
                    baseTimestamp.setIfSmallerOrHasInitialValue(it)
                }
            }
        }
    }

    /**
     * Replaces stale instances only when at least one of the given channels was already in the
     * set. If none was present, removeAll returns false and nothing is added.
     */
    private fun updateChannels(channels: List<GroupChannel>) {
        Logger.d("updating channels: ${channels.size}")
        if (channels.isEmpty()) return

        synchronized(channelSet) {
            // HashSet.addAll keeps an existing equal element, so the old element is removed first
            // to let the newer object take its place.
            if (channelSet.removeAll(channels.toSet())) {
                channelSet.addAll(channels)
            }
            lastChannelCursor = getChannelList().lastOrNull()?.let { GroupChannelSortData.from(it) }
        }
    }

    /**
     * For each incoming channel, UpdateActionCalculator picks ADD, UPDATE or DELETE from the query
     * order, the cursor, hasMore, whether the set is empty, whether the query includes the
     * channel, and whether the set already holds it. The channels are then grouped by action and
     * applied. For example, a channel that is already held and still matches the query is expected
     * to come back as UPDATE, while a channel that sorts after the cursor while more pages remain
     * would be left for a later page.
     */
    private fun upsertChannels(
        collectionEventSource: SyncEventType,
        eventDetail: ChannelEvent,
        channels: List<GroupChannel>
    ): GroupChannelCacheUpsertResults {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail, channels: ${channels.size}")
        // With no channels the result is empty, and no cache or loader bookkeeping takes place.
        if (channels.isEmpty()) return GroupChannelCacheUpsertResults(collectionEventSource, eventDetail)

        val loadedChannels = mutableMapOf<ModificationType, MutableList<GroupChannel>>()
        channels.forEach { channel ->
            val modificationType = UpdateActionCalculator.calculateUpdateAction(
                ChannelPageRequest(
                    order = query.order,
                    channel = channel,
                    baseValue = lastChannelCursor,
                    hasMore = getHasMore(),
                    listEmpty = channelSet.isEmpty(),
                    channelBelongsTo = { query.belongsTo(it) },
                    containsChannel = { synchronized(channelSet) { channelSet.contains(it) } },
                )
            )
            loadedChannels.getOrPut(modificationType) { mutableListOf() }.add(channel)
        }

        val addActions = loadedChannels[ModificationType.ADD] ?: emptyList()
        val updateActions = loadedChannels[ModificationType.UPDATE] ?: emptyList()
        val deleteActions = loadedChannels[ModificationType.DELETE] ?: emptyList()

        // Adds and updates are both reported as kept URLs, and deletions are reported as deleted
        // URLs.
        if (!channelManager.channelCacheManager.isChannelSyncCompleted()) {
            channelManager.channelCacheManager.addSyncedChannels(
                query.order,
                (addActions + updateActions).map { it.url },
                deleteActions.map { it.url }
            )
        }

        // The loader is told about every action group, even one that will not change channelSet.
        loadedChannels.forEach { channelLoader.updateLoadedChannels(it.key, it.value.map { channel -> channel.url }) }
        addChannels(addActions)
        updateChannels(updateActions)
        removeChannels(deleteActions)

        // Carries the three lists and the event context that notifyCacheResults later sends out.
        return GroupChannelCacheUpsertResults(collectionEventSource, eventDetail, addActions, updateActions, deleteActions, ).apply {
            Logger.dev("upsert result when last channel is not included: $this")
        }
    }

    /**
     * Inserts the channels, replacing any equal instance already present, then moves the cursor to
     * the new last channel.
     */
    private fun addChannels(channels: List<GroupChannel>) {
        Logger.d("adding channels: ${channels.size}")
        if (channels.isEmpty()) return
        synchronized(channelSet) {
            channelSet.removeAll(channels.toSet())
            channelSet.addAll(channels)
            lastChannelCursor = getChannelList().lastOrNull()?.let { GroupChannelSortData.from(it) }
        }
    }

    /**
     * Sends nothing until the first load has initialized the collection, and reads the handler
     * once so a concurrent setter cannot swap it in the middle of dispatch. Events go out in the
     * order added, updated, deleted, and each is skipped when its list is empty.
     */
    private fun notifyCacheResults(result: GroupChannelCacheUpsertResults) {
        Logger.dev("notifyCacheApplyResults(result: $result) isLive=" + isInitialized + ", handler=" + groupChannelCollectionHandlerValue)
        val handler = groupChannelCollectionHandlerValue
        if (isInitialized && handler != null) {
            if (result.addedChannels.isNotEmpty()) {
                Logger.i("notify added[${result.context.collectionEventSource}]: ${result.addedChannels.size}")
                handler.runOnThreadOption { it.onChannelsAdded(result.context, result.addedChannels) }
            }
            if (result.updatedChannels.isNotEmpty()) {
                Logger.i("notify updated[${result.context.collectionEventSource}]: ${result.updatedChannels.size}")
                handler.runOnThreadOption { it.onChannelsUpdated(result.context, result.updatedChannels) }
            }
            if (result.deletedChannels.isNotEmpty()) {
                Logger.i("notify deleted[${result.context.collectionEventSource}]: ${result.deletedChannels.size}")
                notifyChannelsDeleted(result.context, result.deletedChannels.map { it.url })
            }
            if (result.hasChanges()) {
                onCacheChanged()
            }
        }
    }

    /**
     * Used by checkChanges to report channels from a catch-up load as additions. The exception is
     * not reported, and a null list sends nothing.
     */
    private fun notifyChannelsAdded(channelList: List<GroupChannel>?, e: SendbirdException?) {
        if (channelList != null) {
            groupChannelCollectionHandlerValue.runOnThreadOption {
                it.onChannelsAdded(
                    context = GroupChannelContext(
                        collectionEventSource = SyncEventType.CHANNEL_CHANGELOG,
                        eventDetail = ChannelEvent.EmptyEventA
                    ),
                    channels = channelList
                )
            }
        }
    }

    /**
     * Releases cache entries for every given URL, but returns and removes only the channels found
     * in the set. For example, if three URLs come in and one is loaded, one channel is returned.
     */
    private fun deleteChannels(channelUrls: List<String>): List<GroupChannel> {
        Logger.d("deleting channels: ${channelUrls.size}")
        if (channelUrls.isEmpty()) return emptyList()

        channelManager.channelCacheManager.dispose(channelUrls)
        synchronized(channelSet) {
            val deletedList = channelSet.filter { channelUrls.contains(it.url) }
            if (deletedList.isNotEmpty()) {
                channelSet.removeAll(deletedList.toSet())
                lastChannelCursor = getChannelList().lastOrNull()?.let { GroupChannelSortData.from(it) }
                return deletedList
            }
        }
        return emptyList()
    }

    /**
     * Returns true only when the set actually changed. The cache manager is told to dispose of all
     * the URLs either way.
     */
    private fun removeChannels(channels: List<GroupChannel>): Boolean {
        Logger.d("deleting channels: ${channels.size}")
        if (channels.isEmpty()) return false
        channelManager.channelCacheManager.dispose(channels.map { it.url })
        return synchronized(channelSet) {
            channelSet.removeAll(channels.toSet()).also {
                lastChannelCursor = getChannelList().lastOrNull()?.let { GroupChannelSortData.from(it) }
            }
        }
    }

    /**
     * Deletion events are held back until the collection is initialized.
     */
    private fun notifyChannelsDeleted(context: GroupChannelContext, deletedChannelUrls: List<String>) {
        if (!isInitialized) return
        groupChannelCollectionHandlerValue.runOnThreadOption {
            it.onChannelsDeleted(context, deletedChannelUrls)
        }
    }

    /**
     * Queues a page load when more remain. Otherwise it answers directly: with the disposed error
     * after disposal, or with an empty list once every page has been loaded.
     */
    fun loadMore(handler: ChannelsResultHandler) {
        Logger.d(">> GroupChannelCollection::loadMore($instanceId). hasMore: ${getHasMore()}, disposed: ${isDisposed}, first: ${synchronized(channelSet) { channelSet.firstOrNull() }?.let { it.name to it.url }}, last: ${synchronized(channelSet) { channelSet.lastOrNull() }?.let { it.name to it.url }}")
        when {
            // Because getHasMore is false after disposal, a disposed collection always takes the
            // else branch.
            getHasMore() && !isDisposed -> executor.submitIfEnabled { loadMoreTask(handler) }
            else -> handler.runOnThreadOption { handler ->
                when {
                    isDisposed -> handler.onResult(null, SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED))
                    else -> handler.onResult(emptyList(), null)
                }
            }
        }
    }

    /**
     * Loads pages until one yields a channel that is not already held, no pages remain, or the
     * network drops. For example, if a page of 20 are all duplicates, result stays empty and the
     * next page is requested. The finally block runs whether or not loading failed, so the
     * timestamp, needsMore, first-load changelog and handler reply are handled on every path.
     */
    private fun loadMoreTask(handler: ChannelsResultHandler) {
        var exception: SendbirdException? = null
        val result = mutableListOf<GroupChannel>()
        try {
            // Throwing here sends the disposal error through the catch, so the handler still gets
            // its reply in finally.
            if (isDisposed) throw SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED)

            if (hasMore.get()) {
                Logger.d(">> GroupChannelCollection::loadMore($instanceId) hasMore=" + hasMore.get())

                do {
                    channelLoader.load(oldestChannel = getChannelList().lastOrNull()).also {
                        hasMore.set(it.first)

                        val channels = synchronized(channelSet) {
                            // Only channels new to the set go into the reply, but all loaded
                            // channels are then inserted so that fresher copies replace the ones
                            // held.
                            it.second.filter { channel -> !channelSet.contains(channel) }
                        }

                        result.addAll(channels)
                        if (it.second.isNotEmpty()) {
                            addChannels(channels = it.second)
                        }

                        Logger.d("++ load next result($instanceId) hasMore=$hasMore, result size=${it.second.size}, filteredSize=${result.size}, limit=${query.limit}")
                    }
                } while (hasMore.get() && result.isEmpty() && context.isNetworkConnected)
            }
        } catch (e: Exception) {
            exception = SendbirdException(e)
        } finally {
            updateBaseTimestamp(result)
            // For example, a page that returns nothing while the server still reports more leaves
            // the set empty, so needsMore becomes true.
            needsMore.set(hasMore.get() && channelSet.isEmpty())

            // Happens only on the first completed load. The state moves to INITIALIZED before
            // events are allowed, and the changelog request starts from the freshly loaded
            // position.
            if (internalCollectionLifecycle == CacheState.CREATED) {
                internalCollectionLifecycle = CacheState.INITIALIZED
                Logger.d("is initial loadMore()")
                statCollectorManager.append(
                    LocalCacheStat(context.useLocalCache, LocalCacheStat.CollectionInterfaceStat(true))
                )
                Logger.d("Calling changelogs after loadMore. fetchChanges=${includeChangesOnInitialLoad}")
                var cacheUpsertResults: GroupChannelCacheUpsertResults? = null
                val latch = CountDownLatch(1)
                // With includeChangesOnInitialLoad the changelog result comes back through this
                // callback rather than as events. Without it, the callback never fires and the
                // latch is never counted down.
                requestChangeLogs(ignoreEvent = includeChangesOnInitialLoad) {
                    cacheUpsertResults = it
                    latch.countDown()
                }
                // wait
                if (includeChangesOnInitialLoad) {
                    try {
                        val success = latch.await(10L, TimeUnit.SECONDS)
                        Logger.dev("fetch changelogs result: $success, cacheUpsertResults: $cacheUpsertResults")
                    } catch (e: Exception) {
                        Logger.d("waiting changelogs interrupted")
                    }
                    // Merges added channels into the reply and re-sorts it with comparator, then
                    // drops any channel the changelog deleted.
                    cacheUpsertResults?.also {
                        if (it.addedChannels.isNotEmpty()) {
                            result.addAll(it.addedChannels)
                            result.sortWith(comparator)
                        }
                        val deletedChannelSet = it.deletedChannels.toSet()
                        result.removeAll(deletedChannelSet)
                    }
                }
            }

            // The reply carries either the channels or the exception, never both.
            handler.runOnThreadOption { handler ->
                when (exception) {
                    null -> {
                        handler.onResult(result, null)
                        onCacheChanged()
                    }
                    else -> handler.onResult(null, exception)
                } }
        }
    }

    private fun onCacheChanged() {
        // NO-OP
    }

    /**
     * Does nothing before the first load. Otherwise it resumes paging if the last load left the
     * set empty with pages remaining, and always requests changelogs afterwards.
     */
    private fun checkChanges() {
        Logger.d("++ GroupChannelCollection::checkChanges(). needMore: ${needsMore.get()}")
        if (!isInitialized) return
        if (needsMore.getAndSet(false)) {
            loadMore { list, e ->
                notifyChannelsAdded(list, e)
            }
        }
        // check changelogs after checkChanges
        requestChangeLogs()
    }

    /**
     * Returns the live flag itself, so callers see it change as requests start and finish.
     */
    internal fun isRequestingChangeLogs(): AtomicBoolean {
        return requestingChangeLogs
    }

    /**
     * @param ignoreEvent true: do not trigger any event from cache or servers
     */
    internal fun requestChangeLogs(ignoreEvent: Boolean = false, changelogsResultCallback: ((GroupChannelCacheUpsertResults?) -> Unit)? = null) {
        // The flag is set before the request and cleared in handleChangeLogResult.
        Logger.d("++ GroupChannelCollection::requestChangeLogs(), ignoreEvent: $ignoreEvent")
        requestingChangeLogs.set(true)
        // The provider reads the token and baseTimestamp at the time the loader asks for them, so
        // newer values set before then are used. invalidateToken clears the stored token.
        channelLoader.requestChangeLogs(
            object : TokenProvider {
                override val defaultTimestamp: Long
                    get() = baseTimestamp.get().also {
                        Logger.dev(">> GroupChannelCollection::getDefaultTimestamp() ts=$it")
                    }

                override val token: String?
                    get() = this@GroupChannelCollection.token.get()

                override fun invalidateToken() = this@GroupChannelCollection.token.set(null)
            }
        ) {
            handleChangeLogResult(ignoreEvent, changelogsResultCallback, it)
        }
    }

    internal fun getOnRequestChangeLogsFinished(): ((SendbirdException?) -> Unit)? {
        return onRequestChangeLogsFinished
    }

    /**
     * The hook is called after every changelog result, with null on success and the error on
     * failure.
     */
    internal fun setOnRequestChangeLogsFinished(onRequestChangeLogsFinished: ((SendbirdException?) -> Unit)?) {
        this.onRequestChangeLogsFinished = onRequestChangeLogsFinished
    }

    fun getComparator(): Comparator<GroupChannel> {
        return comparator
    }

    companion object {
        /**
         * Creates comparator for group channels
         *
         * @param order order to compare channels
         * @return comparator
         */
        @JvmStatic
        fun getGroupChannelComparator(order: ChannelOrder): Comparator<GroupChannel> {
            // Passes both channels, the order and that order's channelSortOrder to
            // GroupChannel.compareTo, so the same comparator sorts getChannelList, the cursor and
            // the merged first-load result.
            return Comparator { r, l -> compareChannels(order, r, l) }
        }

        private fun compareChannels(order: ChannelOrder, r: GroupChannel, l: GroupChannel): Int {
            return GroupChannel.compareTo(r, l, order, order.channelSortOrder)
        }
    }
}
