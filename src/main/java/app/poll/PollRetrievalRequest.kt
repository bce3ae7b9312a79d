/*
 * Builds a GET for one poll. The poll id from PollRetrievalParams goes into the url path at
 * construction, while the channel type and channel URL are read from the same object as params on
 * each access.
 */
package app.poll

import params.PollRetrievalParams
import app.network.GetRequest
import endpoint.ApiEndpoint
import java.util.LinkedHashMap

class PollRetrievalRequest(private val pollRetrievalParams: PollRetrievalParams) :
    GetRequest {
    override val url: String
    /**
     * Never set to true in this class, so isCurrentUserRequired returns false.
     */
    private var currentUserRequired = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequired

    override val params: Map<String, String>
        get() {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["channel_type"] = pollRetrievalParams.channelType.value
            params["channel_url"] = pollRetrievalParams.channelUrl
            return params
        }

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID.publicUrl(),
            pollRetrievalParams.pollId
        )
    }
}
