/*
 * Builds the GET request that fetches changelogs of the current user's feed channels. It uses the
 * same endpoint as the group-channel changelog request, but marks the query with is_feed_channel.
 * Only includeEmpty is taken from FeedChannelChangeLogsParams; the member and receipt flags are
 * fixed.
 */
package chat.request

import apiclient.ApiEndpoint
import app.network.GetRequest
import app.json.Either
import app.json.MapUtils
import app.json.UrlUtils
import params.FeedChannelChangeLogsParams
import app.user.User

internal class MyGroupChannelChangelogsRequest(
    private val tokenOrTimestamp: Either<String?, Long>,
    private val changeLogsParams: FeedChannelChangeLogsParams,
    override val currentUser: User?
) : GetRequest {
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )

    override val params: Map<String, String>
        get() = HashMap<String, String>().apply {
            // Left(null) omits both token and change_ts.
            when (tokenOrTimestamp) {
                is Either.Left -> MapUtils.putIfNonNull(this, "token", tokenOrTimestamp.value)
                is Either.Right -> put("change_ts", tokenOrTimestamp.value.toString())
            }
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", changeLogsParams.includeEmpty.toString())
            // This constant flag is what separates this query from the group-channel changelog
            // query on the same URL.
            put("is_feed_channel", "true")
        }

    /**
     * No list-valued parameters are sent, so custom types cannot be filtered here.
     */
    override val paramsWithListValue: Map<String, Collection<String>>
        get() = HashMap()
}
