/*
 * Declares the channel cache: lookup of channels by URL, building channels from server JSON,
 * upserts, deletes and clearing of both the memory cache and the database. Implementations also
 * act as a SubscriptionBroadcaster, so ChannelCacheListener subscribers can be notified. Most
 * write methods take a CacheMode defaulting to MEMORY_AND_DB.
 */
package app.database

import app.broadcast.GroupChannelSortData
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.GroupChannelListQuery
import app.lifecycle.SubscriptionBroadcaster
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException

internal interface ChannelCache : SubscriptionBroadcaster<ChannelCacheListener> {
    /**
     * With the defaults, a lookup may fall back to the database and keep the found channel in
     * memory; pass false to skip either step.
     */
    fun getChannelFromCache(
        channelUrl: String,
        loadFromDb: Boolean = true,
        keepChannelInMemory: Boolean = true
    ): BaseChannel?

    fun getCachedChannels(): List<BaseChannel>
    fun getCachedGroupChannels(): List<GroupChannel>

    fun getAllCachedChannelsByUrl(channelUrls: List<String>): List<BaseChannel>

    @Throws(SendbirdException::class)
    fun createOrUpdateChannel(
        type: ChannelType,
        obj: JsonObject,
        dirty: Boolean
    ): BaseChannel

    @Throws(SendbirdException::class)
    fun createOrUpdateChannels(
        type: ChannelType,
        channelObjects: List<JsonObject>
    ): List<BaseChannel>

    /**
     * Without arguments, limit comes from query.limit and base is null.
     */
    fun loadChannelsWithoutMemCache(
        query: GroupChannelListQuery,
        limit: Int = query.limit,
        base: GroupChannel? = null
    ): List<GroupChannel>

    fun loadChannelWithoutMemCache(channelUrl: String): BaseChannel?

    fun loadAllChannelsWithoutMemCache(): List<BaseChannel>

    fun getChannelComparisonData(channelUrl: String): GroupChannelSortData?

    fun upsertChannel(
        channel: BaseChannel,
        channelUpsertType: CacheMode = CacheMode.MEMORY_AND_DB
    ): BaseChannel

    fun upsertChannels(
        channels: List<BaseChannel>,
        channelUpsertType: CacheMode = CacheMode.MEMORY_AND_DB
    ): List<BaseChannel>

    fun putChannelToMemoryCache(channel: BaseChannel): BaseChannel

    fun hasCachedChannel(channelUrl: String): Boolean

    /**
     * keepMemCache defaults to false; the Int result's meaning is set by the implementation.
     */
    fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean = false): Int

    fun clearMemoryCache()
    fun clearDb(): Boolean
    fun updateMessageCollectionLastAccessedAt(channelUrl: String)
    fun resetMessageChunk(channelUrls: List<String>)
}
