/*
 * Pairs a channel with its cached message count; toString shows the channel only by its url.
 */
package cache.channel

import app.channel.BaseChannel

public data class CachedBaseChannelInfo(
    val channel: BaseChannel,
    val cachedMessageCount: Int
) {
    override fun toString(): String {
        return "CachedBaseChannelInfo(channel=${channel.url}, cachedMessageCount=${cachedMessageCount})"
    }
}
