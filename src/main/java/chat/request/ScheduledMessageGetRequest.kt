/*
 * Builds a delete request addressed to one scheduled message in a group channel, with the encoded
 * channel URL and the scheduled message id in the path.
 */
package chat.request

import app.network.DeleteRequest
import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8

internal class ScheduledMessageGetRequest(
    val channelUrl: String,
    val scheduledMessageId: Long
) : DeleteRequest {
    override val url: String
        get() = ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID.publicUrl().format(channelUrl.urlEncodeUtf8(), scheduledMessageId)

    override val isCurrentUserRequired = false
}
