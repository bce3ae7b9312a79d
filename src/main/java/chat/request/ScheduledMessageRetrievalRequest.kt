/*
 * Builds the GET request for one scheduled message of a group channel, filling the endpoint format
 * on each read of url with the encoded channel url and then the scheduled message id.
 */
package chat.request

import app.network.GetRequest
import app.json.UrlUtils
import endpoint.ApiEndpoint
import params.ScheduledMessageRetrievalParams

class ScheduledMessageRetrievalRequest(//region data
    private val scheduledMessageRetrievalParams: ScheduledMessageRetrievalParams//endregion
) : GetRequest {


    override val isCurrentUserRequired: Boolean = false


    override val url: String
        get() {
            return String.format(
                ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID.publicUrl(),
                UrlUtils.urlEncodeUtf8(scheduledMessageRetrievalParams.channelUrl),
                scheduledMessageRetrievalParams.scheduledMessageId
            )
        }
}
