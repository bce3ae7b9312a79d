/*
 * Carries one includeEmpty flag, built from a ChangeLogsQuery through from and duplicated by
 * clone, which returns the data-class copy.
 */
package params

import app.channel.query.ChangeLogsQuery

data class FeedChannelChangeLogsParams(
    var includeEmpty: Boolean = true
) {
    public fun clone(): FeedChannelChangeLogsParams = copy()

    companion object {
        @JvmStatic
        fun from(query: ChangeLogsQuery): FeedChannelChangeLogsParams {
            return FeedChannelChangeLogsParams(query.includeEmpty)
        }
    }
}
