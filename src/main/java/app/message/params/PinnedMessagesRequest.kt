/*
 * Builds a GET request for a channel's pinned messages. The URL is fixed once at construction from
 * the channel type. The params getter builds a new map on every read, so callers never share or
 * mutate one another's copy.
 */
package app.message.params

import app.channel.ChannelType
import app.endpoint.ApiEndpoint
import app.json.MapUtils
import app.json.UrlUtils
import app.message.payload.MessagePayloadParams
import app.network.GetRequest

internal class PinnedMessagesRequest(
    channelType: ChannelType,
    private val channelUrl: String?,
    private val token: String,
    private val limit: Int?,
    private val messagePayloadParams: MessagePayloadParams?,
    private val includePollDetails: Boolean?,
) : GetRequest {

    /**
     * Only OPEN selects the open-channel endpoint, and every other channel type falls through to
     * the group-channel one. Either way, the URL-encoded channel URL fills the endpoint's format
     * placeholder.
     */
    override val url: String = if (channelType == ChannelType.OPEN) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_PINNED_MESSAGES.publicUrl(), UrlUtils.urlEncodeUtf8(channelUrl))
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_PINNED_MESSAGES.publicUrl(), UrlUtils.urlEncodeUtf8(channelUrl))
    }

    /**
     * Nothing in this class reassigns this flag, so isCurrentUserRequired reports false.
     */
    private var currentUserRequired = false


    override val params: Map<String, String>
        get() {
            val params: MutableMap<String, String> = mutableMapOf()
            // An empty token is left out entirely rather than sent as an empty value.
            if (token.isNotEmpty()) {
                params["token"] = token
            }
            MapUtils.putIfNonNull(params, "limit", limit?.toString())
            // When payload params are given, their entries are merged into the same map through
            // MapUtils.put.
            messagePayloadParams?.let { MapUtils.put(params, it) }
            if (includePollDetails != null) {
                params["include_poll_details"] = includePollDetails.toString()
            }
            return params
        }

    override val isCurrentUserRequired: Boolean get() = currentUserRequired
}
