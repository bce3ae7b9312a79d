/*
 * Builds a GET that pages through the voters of one poll option. Both ids go into the voters
 * endpoint path, and the channel type, channel URL, limit and token are sent as params.
 */
package app.poll

import app.channel.ChannelType
import app.json.putIf
import app.network.GetRequest
import endpoint.ApiEndpoint
import app.user.User
import java.util.LinkedHashMap

class PollVotersRequest(
    pollId: Long,
    pollOptionId: Long,
    private val channelType: ChannelType,
    private val channelUrl: String,
    private val token: String,
    private val limit: Int,
    override val currentUser: User?
) :
    GetRequest {
    override val url: String

    override val params: Map<String, String>
        get() {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["channel_type"] = channelType.value
            params["channel_url"] = channelUrl
            params["limit"] = limit.toString()
            // Token is non-null here, and the length > 0 predicate is false for "" and true for
            // any non-empty token.
            putIf(params, "token", token) { token.length > 0 }
            return params
        }

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID_OPTIONS_OPTIONID_VOTERS.publicUrl(),
            pollId, pollOptionId
        )
    }
}
