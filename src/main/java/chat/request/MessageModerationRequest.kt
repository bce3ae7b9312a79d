/*
 * Builds a delete request that removes one message from an open or group channel. The endpoint
 * path depends on the channel kind, and the body may carry a moderation token.
 */
package chat.request

import app.network.DeleteRequest
import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject

internal class MessageModerationRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    private val moderationMessageToken: String?
) : DeleteRequest {
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(channelUrl.urlEncodeUtf8(), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(channelUrl.urlEncodeUtf8(), messageId)
    }

    /**
     * The token is added as mesg_token only when it is non-null; otherwise the body is an empty
     * JSON object.
     */
    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.addIfNonNull("mesg_token", moderationMessageToken)
            return json.toRequestBody()
        }

    override val isCurrentUserRequired = false
}
