/*
 * Declares the channel sync operations: creating a sync for a query, starting and stopping it,
 * checking completion, and, per ChannelOrder, reading synced URLs, oldest synced sort data,
 * running state and sync count, and recording added or deleted URLs.
 */
package app.broadcast

import app.channel.query.ChannelOrder
import app.channel.query.GroupChannelListQuery
import app.message.changelog.ChannelSync

internal interface ChannelSyncManager {

    fun createChannelSync(query: GroupChannelListQuery): ChannelSync

    fun startChannelSync(runChangeLogSync: Boolean = true)

    fun isChannelSyncCompleted(): Boolean

    fun stopChannelSync()

    fun getSyncedChannelUrls(order: ChannelOrder): Set<String>

    fun getOldestSyncedSortComparisonData(order: ChannelOrder): GroupChannelSortData?

    fun isChannelSyncRunning(order: ChannelOrder): Boolean

    fun getChannelSyncCount(order: ChannelOrder): Int

    fun addSyncedChannels(order: ChannelOrder, addedChannelUrlList: List<String>?, deletedChannelUrlList: List<String>?)
}
