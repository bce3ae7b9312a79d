/*
 * Carries the inputs for placing one group channel in an ordered, paged list: the sort order, an
 * optional GroupChannelSortData base value, two paging flags and two predicates over channels.
 */
package app.broadcast

import app.channel.GroupChannel
import app.channel.query.ChannelOrder

internal data class ChannelPageRequest(
    val order: ChannelOrder,
    val channel: GroupChannel,
    val baseValue: GroupChannelSortData?,
    val hasMore: Boolean,
    val listEmpty: Boolean,
    val channelBelongsTo: (GroupChannel) -> Boolean,
    val containsChannel: (GroupChannel) -> Boolean
) {
    /**
     * Shows the channel only by URL and name.
     */
    override fun toString(): String {
        return "GroupChannelSortData(order=$order, channel=${channel.url} / ${channel.name}, baseValue=$baseValue, hasMore=$hasMore, listEmpty=$listEmpty, channelBelongsTo=$channelBelongsTo, containsChannel=$containsChannel)"
    }
}
