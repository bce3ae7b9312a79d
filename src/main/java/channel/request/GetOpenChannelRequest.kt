/*
 * Builds a GET for one open channel, with its url encoded into the endpoint path.
 */
package channel.request

import app.json.urlEncodeUtf8
import app.network.GetRequest
import endpoint.ApiEndpoint

/**
 * Gets an open channel by its url.
 */
internal class GetOpenChannelRequest(channelUrl: String, isInternal: Boolean) : GetRequest {
    override val url: String = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.url(isInternal), urlEncodeUtf8(channelUrl))
    /**
     * Internal requests are not logged.
     */
    override val logEnabled: Boolean = !isInternal
}
