/*
 * Builds the GET request for poll changelogs in one channel. The channel type picks the endpoint,
 * and the query carries the paging point plus a page limit. No current user is needed, since the
 * URL uses only the channel.
 */
package chat.request

import apiclient.ApiEndpoint
import app.network.GetRequest
import app.json.Either
import app.json.MapUtils
import app.json.UrlUtils

internal class PollChangelogsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String?, Long>,
    private val limit: Int = 100
) : GetRequest {

    override val isCurrentUserRequired: Boolean = false

    /**
     * Both branches encode channelUrl the same way and differ only in the endpoint template.
     */
    override val url: String = if (isOpenChannel) {
        String.format(
            ApiEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl(),
            UrlUtils.urlEncodeUtf8(channelUrl)
        )
    } else {
        String.format(
            ApiEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl(),
            UrlUtils.urlEncodeUtf8(channelUrl)
        )
    }

    override val params: Map<String, String>
        get() = HashMap<String, String>().apply {
            // With Left(null), only limit is sent.
            when (tokenOrTimestamp) {
                is Either.Left -> MapUtils.putIfNonNull(this, "token", tokenOrTimestamp.value)
                is Either.Right -> put("change_ts", tokenOrTimestamp.value.toString())
            }
            // limit defaults to 100 and is sent as given, with no range check here.
            put("limit", limit.toString())
        }
}
