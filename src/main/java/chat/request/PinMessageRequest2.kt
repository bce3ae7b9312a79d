package chat.request

import app.json.UrlUtils
import app.network.DeleteRequest
import network.endpoint.ApiEndpoint

/**
 * Request to pin a group or open channel message.
 */
class PinMessageRequest2(
    channelUrl: String,
    messageId: Long,
    isOpenChannel: Boolean = false
) : DeleteRequest {
    /** Returns the request URL. */
    override val url: String

    /** Whether the request requires a logged-in current user. */
    override val isCurrentUserRequired: Boolean = false

    init {
        // The channel URL is UTF-8 percent-encoded so it stays one path segment; the template
        // takes it first, then the message ID.
        url = String.format((if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN).publicUrl(), UrlUtils.urlEncodeUtf8(channelUrl), messageId)
    }
}
