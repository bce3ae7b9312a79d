/*
 * Builds a delete request for one feedback entry on a group-channel message; the path carries the
 * encoded channel URL, the message id and the feedback id.
 */
package chat.request

import app.network.DeleteRequest
import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject

internal class MessageFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    feedbackId: Long
) : DeleteRequest {
    override val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID.publicUrl().format(channelUrl.urlEncodeUtf8(), messageId, feedbackId)

    /**
     * The body is an empty JSON object, rebuilt each time the property is read.
     */
    override val requestBody: HttpRequestBody
        get() = JsonObject().toRequestBody()

    override val isCurrentUserRequired: Boolean
        get() = false
}
