/*
 * Reports a page of feed channel changes: the updated channels, the deleted channel URLs, a
 * hasMore flag, a nullable token and an optional error.
 */
package app.callback

import app.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException

fun interface ChannelChangeLogHandler {
    fun onResult(
        updatedChannels: List<FeedChannel>,
        deletedChannelUrls: List<String>,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
