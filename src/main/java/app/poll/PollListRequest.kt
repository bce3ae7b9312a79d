/*
 * Builds a GET that lists the polls of one channel. It sends the channel type, the channel URL, an
 * optional paging token and the limit as params, kept in insertion order by the LinkedHashMap.
 */
package app.poll

import app.channel.ChannelType
import app.json.putIf
import app.network.GetRequest
import endpoint.ApiEndpoint
import app.user.User
import java.util.LinkedHashMap

class PollListRequest(
    val channelType: ChannelType,
    val channelUrl: String,
    val token: String?,
    val limit: Int,
    override val currentUser: User?
) :
    GetRequest {
    override val url: String

    override val params: Map<String, String>
        get() {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["channel_type"] = channelType.value
            params["channel_url"] = channelUrl
            // A null token skips the putIf call entirely; an empty token reaches putIf but fails
            // its length > 0 predicate.
            if (token != null) {
                putIf(params, "token", token) { token.length > 0 }
            }
            params["limit"] = limit.toString()
            return params
        }

    init {
        url = ApiEndpoint.POLLS.publicUrl()
    }

}
