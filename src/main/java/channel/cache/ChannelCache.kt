/*
 * Declares the channel cache contract: paged loading of group channels from a query and an
 * optional row key, lookup by channel URL, counting, upsert and delete, and clearing through
 * Clearable.
 */
package channel.cache

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.channel.query.GroupChannelListQuery
import app.database.RowKey
import com.sendbird.android.exception.SendbirdException

internal interface ChannelCache : Clearable {

    /**
     * Only loadChannels declares SendbirdException, so Java callers must handle it here.
     */
    @Throws(SendbirdException::class)
    fun loadChannels(
        query: GroupChannelListQuery,
        count: Int,
        base: RowKey?
    ): List<GroupChannel>

    fun get(channelUrl: String): BaseChannel?

    fun fetchAll(): List<BaseChannel>

    fun hasChannel(channelUrl: String): Boolean

    fun count(): Int

    fun upsert(channel: BaseChannel): Long

    fun upsertAll(channels: Collection<BaseChannel>): Boolean

    fun delete(channelUrl: String): Int

    fun deleteAll(channelUrls: List<String>): Int

    override fun clear()
}
