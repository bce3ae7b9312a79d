/*
 * Builds a delete request addressed to one channel, picking the open-channel or group-channel
 * endpoint and putting the URL-encoded channel URL into its path template.
 */
package chat.request

import app.network.DeleteRequest
import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8

internal class ChannelUrlRequest(isOpenChannel: Boolean, channelUrl: String) : DeleteRequest {
    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncodeUtf8())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl().format(channelUrl.urlEncodeUtf8())
    }

    override val isCurrentUserRequired = false
}
