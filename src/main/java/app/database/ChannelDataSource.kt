/*
 * Keeps channel objects in a concurrent in-memory map keyed by channel URL and mirrors them to the
 * database DAO through the inherited runJob and runForcedJob helpers. Incoming JSON payloads are
 * either merged into an already cached instance or turned into new channels by the injected
 * factory. putChannelToMemoryCache keeps a single shared instance per URL, and later copies are
 * folded into it. Writes go to memory, the database or both according to CacheMode, while reads
 * try the map first and fall back to the DAO only when local caching is enabled. A reentrant lock
 * guards the check-then-act sequences, and listeners are told before message chunks are reset and
 * after last-access times change.
 */
package app.database

import app.broadcast.GroupChannelSortData
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.eitherGroupOrFeed
import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.json.getStringOrThrow
import app.lifecycle.Broadcaster
import app.lifecycle.SubscriptionBroadcaster
import channel.cache.ChannelCache as ChannelDao
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.Logger

/**
 * The subscribe and unsubscribe side of SubscriptionBroadcaster is delegated to the broadcaster,
 * which this class also uses directly to fire its own events.
 */
internal class ChannelDataSource(
    override val context: SendbirdContext,
    override val db: CacheDatabase,
    private val channelFactory: (ChannelType, JsonObject) -> BaseChannel,
    private val broadcaster: Broadcaster<ChannelCacheListener> = Broadcaster(false)
) : BaseDataSource<ChannelDao>(context, db),
    ChannelCache, SubscriptionBroadcaster<ChannelCacheListener> by broadcaster {

    /**
     * Read from db on every access, so it can be null.
     */
    override val dao: ChannelDao?
        get() = db.channelDao

    // Stores cached channels in memory.
    internal val channelCache: MutableMap<String, BaseChannel> = ConcurrentHashMap()

    /**
     * Must be reentrant because locked methods call other locked ones, such as
     * createOrUpdateChannels into createOrUpdateChannel into getChannelFromCache, and
     * upsertChannels into putChannelToMemoryCache.
     */
    private val lock = ReentrantLock()

    override fun clearMemoryCache() {
        Logger.dev(">> ChannelDataSource::clearCache()")
        // Only the map is emptied; persisted rows stay in the database.
        channelCache.clear()
    }

    fun resetAllMessageChunk() {
        Logger.dev(">> ChannelDataSource::resetAllMessageChunk()")
        // toList takes a snapshot so the loop is not affected by concurrent map changes. Listeners
        // are notified for every cached channel, but only group or feed channels have their chunk
        // reset.
        val channels = channelCache.values.toList().also {
            it.forEach { channel ->
                broadcaster.broadcast { onBeforeResetMessageChunk(channel) }
                channel.eitherGroupOrFeed { groupChannel -> groupChannel.resetMessageChunk() }
            }
        }
        // The reset state is written back using upsertChannels' default cache mode.
        upsertChannels(channels)
    }

    override fun resetMessageChunk(channelUrls: List<String>) {
        Logger.dev(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")
        // URLs with no in-memory channel are skipped silently. Only group or feed channels trigger
        // the broadcast and reset, but every channel that was found is upserted.
        channelUrls
            .mapNotNull { channelUrl -> channelCache[channelUrl] }
            .onEach { channel ->
                channel.eitherGroupOrFeed { groupChannel ->
                    broadcaster.broadcast { onBeforeResetMessageChunk(channel) }
                    groupChannel.resetMessageChunk()
                }
            }.let { channels ->
                upsertChannels(channels)
            }
    }

    override fun clearDb(): Boolean {
        Logger.dev(">> ChannelDataSource::clearDb()")
        // Chunks are reset and written back first, then the DAO is cleared; the result comes from
        // runForcedJob.
        resetAllMessageChunk()
        return runForcedJob(true, true, ::clearDao)
    }

    @Throws(SendbirdException::class)
    override fun createOrUpdateChannel(type: ChannelType, obj: JsonObject, dirty: Boolean): BaseChannel {
        // Holding the lock makes the cache lookup and the in-place merge one step for concurrent
        // callers.
        lock.withLock {
            // Lookup of the URL can throw; createOrUpdateChannels catches that per item.
            val url = obj.getStringOrThrow("channel_url")
            Logger.dev(">> LocalCacheManager::createOrUpdateChannel() channel type=$type, channel url=$url, dirty=$dirty")
            // A cached instance is updated in place and returned as-is. Otherwise a fresh object
            // comes from channelFactory and is not placed in the memory cache here.
            return getChannelFromCache(url)
                ?.also { it.updateChannelPayload(obj, dirty) }
                ?: channelFactory(type, obj)
        }
    }

    @Throws(SendbirdException::class)
    override fun createOrUpdateChannels(type: ChannelType, channelObjects: List<JsonObject>): List<BaseChannel> {
        lock.withLock {
            // Payloads that fail are logged and dropped, so three objects with one failure yield
            // two channels. Payloads are applied as not dirty.
            return channelObjects.mapNotNull { channelObject ->
                try {
                    createOrUpdateChannel(type, channelObject, false)
                } catch (e: SendbirdException) {
                    Logger.e(">> LocalCacheManager::createChannels() failed to create channel")
                    null
                }
            }
        }
    }

    override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        Logger.dev(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")
        // The elvis fallback means every input URL produces an entry: the cached channel's URL if
        // present, else the given URL. With keepMemCache false, the channel is also removed from
        // memory and its chunk is reset.
        return channelUrls
            .mapNotNull { channelUrl ->
                if (keepMemCache) {
                    getChannelFromCache(channelUrl)
                } else {
                    removeFromMemoryCache(channelUrl)
                }?.url ?: channelUrl
            }.let { channelUrlsToDelete ->
                if (channelUrlsToDelete.isNotEmpty()) {
                    // Returns the DAO's deletion count, with 0 as the fallback; an empty input
                    // list never reaches the DAO.
                    runForcedJob(0, false) {
                        deleteChannelsInDao(channelUrlsToDelete, it)
                    }
                } else {
                    0
                }
            }
    }

    override fun getAllCachedChannelsByUrl(channelUrls: List<String>): List<BaseChannel> {
        // Output follows the input order, and URLs missing from memory are skipped.
        return channelUrls.mapNotNull { channelCache[it] }
    }

    override fun getCachedChannels(): List<BaseChannel> {
        return channelCache.values.toList()
    }

    override fun getCachedGroupChannels(): List<GroupChannel> {
        return channelCache.values.filterIsInstance<GroupChannel>()
    }

    /**
     * Returns [GroupChannelSortData] if the found channel instance is a [GroupChannel].
     * Otherwise, returns null.
     */
    override fun getChannelComparisonData(channelUrl: String): GroupChannelSortData? {
        // Reads the database directly, bypassing memory. A non-group channel, or no row at all,
        // gives null.
        return runJob(null) { getChannelFromDao(channelUrl, it) }?.let { channel ->
            (channel as? GroupChannel)?.run(GroupChannelSortData::from)
        }
    }

    override fun getChannelFromCache(
        channelUrl: String,
        loadFromDb: Boolean,
        keepChannelInMemory: Boolean
    ): BaseChannel? {

        // Lock-free fast path. On a miss, the map is checked again under the lock so a channel
        // loaded meanwhile by another thread wins. With keepChannelInMemory false, the database
        // object is returned but not cached. Without loadFromDb or local caching, the result is
        // null.
        return channelCache[channelUrl] ?: run {
            if (loadFromDb && context.useLocalCache) {
                lock.withLock {
                    channelCache[channelUrl] ?: loadChannelFromDatabase(channelUrl)?.also {
                        if (keepChannelInMemory) {
                            putChannelToMemoryCache(it)
                        }
                    }
                }
            } else {
                null
            }
        }
    }

    override fun hasCachedChannel(channelUrl: String): Boolean {
        // An empty URL is false without any lookup; otherwise memory is checked before the
        // database.
        return channelUrl.isNotEmpty() && (channelCache.containsKey(channelUrl) || runJob(false) { hasChannelInDao(channelUrl, it) })
    }

    override fun loadAllChannelsWithoutMemCache(): List<BaseChannel> {
        Logger.dev(">> ChannelDataSource::loadAllChannelsWithoutMemCache()")
        // Returned objects are fresh database instances, not the shared ones held in channelCache.
        return runJob(emptyList(), ::fetchAllFromDao)
    }

    override fun loadChannelWithoutMemCache(channelUrl: String): BaseChannel? {
        return loadChannelFromDatabase(channelUrl)
    }

    override fun loadChannelsWithoutMemCache(query: GroupChannelListQuery, limit: Int, base: GroupChannel?): List<GroupChannel> {

        Logger.dev(">> ChannelDataSource::loadChannelsWithoutCache(${query.order}, count=$limit, base=$base)")

        // Key of the row to continue after, in the query's order.
        val rowKey: RowKey? = if (base != null) {
            // Pagination key per order: name for alphabetical, createdAt for chronological, and
            // the last message time for the other two. When there is no last message, channel
            // createdAt is used instead, e.g. base createdAt 1000 with no last message gives
            // Timestamp(rowId, 1000).
            when (query.order) {
                ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> RowKey.ChannelName(base._dbRowId, base.name)
                ChannelOrder.CHRONOLOGICAL -> RowKey.Timestamp(base._dbRowId, base.createdAt)
                ChannelOrder.LATEST_LAST_MESSAGE -> RowKey.Timestamp(base._dbRowId, base.lastMessage?.createdAt ?: base.createdAt)
                ChannelOrder.METADATA_VALUE_ALPHABETICAL -> RowKey.Timestamp(base._dbRowId, base.lastMessage?.createdAt ?: base.createdAt)
            }
        } else {
            null
        }

        // emptyList is the value handed to runJob as its fallback.
        return runJob(emptyList()) { loadChannelsFromDao(query, limit, rowKey, it) }
    }

    /**
     * The point where shared objects between cached channels and other components are made consistent.
     */
    override fun putChannelToMemoryCache(channel: BaseChannel): BaseChannel {

        // After logout nothing is cached; the argument is returned untouched.
        if (context.isLoggedOut) {
            return channel
        }

        // getOrElse reads without locking. On a miss, getOrPut runs under the lock so two racing
        // callers end up sharing the same stored instance.
        val channelInMemory = channelCache.run {
            getOrElse(channel.url) {
                lock.withLock {
                    getOrPut(channel.url) { channel }
                }
            }
        }

        // Identity hashes tell whether the stored object is the argument itself or an earlier
        // instance.
        val newHashCode = System.identityHashCode(channel)
        val oldHashCode = System.identityHashCode(channelInMemory)

        Logger.dev("channel: ${channelInMemory.url}, previous: $oldHashCode, new: $newHashCode")

        // For a different instance, the stored one absorbs the argument's JSON and dirty flag and
        // is returned. Callers must therefore use the return value, not their argument.
        if (oldHashCode != newHashCode) {
            Logger.dev("different instance case: (${channel.url}, ${channel.name})")
            channelInMemory.updateChannelPayload(channel.toJson(), channel.isDirty)
        }

        return channelInMemory
    }

    override fun upsertChannel(channel: BaseChannel, channelUpsertType: CacheMode): BaseChannel {
        lock.withLock {
            var mutatedChannel = channel
            Logger.dev(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.channelType}, upsertType: $channelUpsertType")
            when (channelUpsertType) {
                CacheMode.MEMORY -> {
                    mutatedChannel = putChannelToMemoryCache(channel)
                }
                CacheMode.DB -> {
                    // In DB mode, a channel already in memory is merged into the shared instance
                    // first so memory and database agree. A channel not in memory is written
                    // without entering the map.
                    if (channelCache[channel.url] != null) {
                        mutatedChannel = putChannelToMemoryCache(channel)
                    }
                    // The database write happens only for channel types that support caching and
                    // when local caching is enabled.
                    if (mutatedChannel.isChannelCacheSupported && context.useLocalCache) {
                        mutatedChannel.let { channelData ->
                            runJob(true) {
                                it.upsert(channelData)
                            }
                        }
                    }
                }
                CacheMode.MEMORY_AND_DB -> {
                    // Unlike DB mode, the channel is always put into memory first.
                    mutatedChannel = putChannelToMemoryCache(channel)
                    if (mutatedChannel.isChannelCacheSupported && context.useLocalCache) {
                        mutatedChannel.let { channelData ->
                            runJob(true) {
                                it.upsert(channelData)
                            }
                        }
                    }
                }
            }
            return mutatedChannel
        }
    }

    override fun upsertChannels(channels: List<BaseChannel>, channelUpsertType: CacheMode): List<BaseChannel> {
        lock.withLock {
            Logger.dev(">> ChannelDataSource::upsertChannels() ${channels.size}, ${channels.map { System.identityHashCode(it) }}")
            return when (channelUpsertType) {
                CacheMode.MEMORY -> {
                    channels.map {
                        putChannelToMemoryCache(it)
                    }
                }
                CacheMode.DB -> {
                    channels
                        .map {
                            // Channels absent from memory are persisted exactly as passed in; the
                            // cache-support filter is applied inside upsertCachedChannelsInDao.
                            if (channelCache[it.url] != null) {
                                putChannelToMemoryCache(it)
                            } else {
                                it
                            }
                        }
                        .also { channelsInMem ->
                            runJob(true) { upsertCachedChannelsInDao(channelsInMem, this, it) }
                        }
                }
                CacheMode.MEMORY_AND_DB -> {
                    channels.map {
                        putChannelToMemoryCache(it)
                    }.also { channelsInMem ->
                        runJob(true) { upsertCachedChannelsAsDb(channelsInMem, this, it) }
                    }
                }
            }
        }
    }

    override fun updateMessageCollectionLastAccessedAt(channelUrl: String) {
        Logger.dev("updateMessageCollectionLastAccessedAt: $channelUrl")
        // Does nothing if the channel is not in memory. Otherwise it stamps the current epoch
        // milliseconds, upserts with the default mode and notifies listeners with the returned
        // shared instance.
        channelCache[channelUrl]?.let {
            it.messageCollectionLastAccessedAt = System.currentTimeMillis()
            val upsertedChannel = upsertChannel(it)
            broadcaster.broadcast { onMessageCollectionLastAccessedAtUpdated(upsertedChannel) }
        }
    }

    private fun removeFromMemoryCache(channelUrl: String): BaseChannel? {
        // A removed group or feed channel has its chunk reset as it leaves the cache.
        return channelCache.remove(channelUrl)?.apply {
            eitherGroupOrFeed {
                it.resetMessageChunk()
            }
        }
    }

    private fun BaseChannel.updateChannelPayload(
        channelPayload: JsonObject,
        isDirty: Boolean
    ) {
        Logger.dev("updateChannelPayload. channel dirty: ${this.isDirty}, payload dirty: $isDirty")
        // A dirty payload never overwrites a clean channel. For every other combination the
        // payload is applied and the channel takes the payload's dirty flag. For example, a clean
        // payload on a dirty channel clears the flag.
        if (isDirty && !this.isDirty) {
            return
        }
        when (this.channelType) {
            ChannelType.GROUP -> {
                // If channelType and the actual class disagree, the payload is ignored.
                if (isGroupChannel) {
                    val channel = this as GroupChannel
                    // For a clean ephemeral payload, the locally held last message and unread
                    // counts are copied into it first, so update keeps those values instead of
                    // taking the payload's.
                    if (channelPayload.getBooleanOrDefault("is_ephemeral", false) && !isDirty) {
                        channel.lastMessage?.let { channelPayload.add("last_message", it.toJson()) }
                        channelPayload.addProperty("unread_message_count", channel.unreadMessageCount)
                        channelPayload.addProperty("unread_mention_count", channel.unreadMentionCount)
                    }
                    update(channelPayload)
                    this.isDirty = isDirty
                }
            }
            ChannelType.OPEN -> {
                if (isOpenChannel) {
                    update(channelPayload)
                    this.isDirty = isDirty
                }
            }

            ChannelType.FEED -> {
                if (isFeedChannel) {
                    update(channelPayload)
                    this.isDirty = isDirty
                }
            }
        }
    }

    private fun upsertCachedChannelsInDao(channels: List<BaseChannel>, dataSource: ChannelDataSource, dao: ChannelDao): Boolean {
        // Channels of unsupported types, or all channels when local caching is off, are left out
        // before upsertAll.
        val channelsToUpsert = channels
            .filter { it.isChannelCacheSupported && dataSource.context.useLocalCache }
        return dao.upsertAll(channelsToUpsert)
    }

    private fun upsertCachedChannelsAsDb(channels: List<BaseChannel>, dataSource: ChannelDataSource, dao: ChannelDao): Boolean {
        // The same filter as upsertCachedChannelsInDao, used for the MEMORY_AND_DB path.
        val channelsToUpdate = channels
            .filter{ it.isChannelCacheSupported && dataSource.context.useLocalCache }
        return dao.upsertAll(channelsToUpdate)
    }

    private fun clearDao(dao: ChannelDao): Boolean {
        dao.clear()
        return true
    }

    private fun deleteChannelsInDao(groupChannelUrls: List<String>, dao: ChannelDao): Int {
        return dao.deleteAll(groupChannelUrls)
    }

    private fun getChannelFromDao(channelUrl: String, dao: ChannelDao): BaseChannel? {
        return dao.get(channelUrl)
    }

    private fun hasChannelInDao(channelUrl: String, dao: ChannelDao): Boolean {
        return dao.hasChannel(channelUrl)
    }

    private fun fetchAllFromDao(dao: ChannelDao): List<BaseChannel> {
        return dao.fetchAll()
    }

    private fun loadChannelFromDatabase(channelUrl: String): BaseChannel? {
        return runJob(null) { loadChannelFromDaoByUrl(channelUrl, it) }
    }

    private fun loadChannelFromDaoByUrl(channelUrl: String, dao: ChannelDao): BaseChannel? {
        return dao.get(channelUrl)
    }

    private fun loadChannelsFromDao(
        query: GroupChannelListQuery,
        limit: Int,
        base: RowKey?,
        dao: ChannelDao
    ): List<GroupChannel> {
        return try {
            // Rows are filtered again with query.belongsTo, so fewer than limit channels can come
            // back.
            dao.loadChannels(query, limit, base).filter {
                query.belongsTo(it)
            }
        } catch (e: SendbirdException) {
            // A SendbirdException from the DAO or the filter is logged and produces an empty page.
            Logger.w("Query load validation failed $e. query: $query")
            return emptyList()
        }
    }
}
