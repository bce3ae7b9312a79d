/*
 * Builds a GET on the option endpoint for a poll id and option id. The request carries only the
 * formatted path plus the channel type value and channel URL as params.
 */
package app.poll

import app.channel.ChannelType
import app.network.GetRequest
import endpoint.ApiEndpoint
import app.user.User
import java.util.LinkedHashMap

class PollVoteRequest(
    pollId: Long,
    pollOptionId: Long,
    private val channelType: ChannelType,
    private val channelUrl: String,
    override val currentUser: User?
) :
    GetRequest {
    override val url: String

    override val params: Map<String, String>
        get() {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["channel_type"] = channelType.value
            params["channel_url"] = channelUrl
            return params
        }

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID_OPTIONS_OPTIONID.publicUrl(),
            pollId, pollOptionId
        )
    }
}
