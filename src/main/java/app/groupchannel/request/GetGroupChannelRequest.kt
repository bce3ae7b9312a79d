/*
 * Describes a GET request that fetches one group channel, addressed by its URL-encoded channel
 * URL.
 */
package app.groupchannel.request

import app.network.GetRequest
import app.json.urlEncodeUtf8
import endpoint.ApiEndpoint

class GetGroupChannelRequest(
    val channelUrl: String,
    val isInternal: Boolean,
    val showLatestMessage: Boolean = false
) : GetRequest {
    override val isCurrentUserRequired: Boolean = false
    override val logEnabled: Boolean = !isInternal
    /**
     * isInternal chooses the endpoint template, and String.format puts the encoded channel URL
     * into its placeholder.
     */
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal), urlEncodeUtf8(channelUrl))
    override val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            this["member"] = "true"
            this["show_read_receipt"] = "true"
            this["show_delivery_receipt"] = "true"
            this["show_latest_message"] = showLatestMessage.toString()
        }
}
