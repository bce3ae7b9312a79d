/*
 * Describes a PUT request that sets feedback on a group channel message. The URL is built once, at
 * construction, from the endpoint template. The JSON body holds the rating value and the optional
 * comment, and it is rebuilt each time requestBody is read.
 */
package chat.request

import app.json.UrlUtils
import app.json.addIfNonNull
import app.json.toRequestBody
import app.message.FeedbackRating
import com.google.gson.JsonObject
import okhttp3.RequestBody
import app.network.PutRequest
import network.endpoint.ApiEndpoint

class MessageFeedbackRequest2(
    channelUrl: String,
    messageId: Long,
    feedbackId: Long,
    private val feedbackRating: FeedbackRating,
    private val feedbackComment: String?,
) : PutRequest {
    /**
     * The channel URL is UTF-8 encoded so it stays a single path segment. The template's
     * placeholders take the channel, the message id and the feedback id, in that order.
     */
    final override val url: String =
        String.format(
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID.publicUrl(),
                UrlUtils.urlEncodeUtf8(channelUrl),
            messageId,
            feedbackId,
        )

    override val requestBody: RequestBody
        get() {
            val body = JsonObject().apply {
                addProperty("rating", feedbackRating.value)
                addIfNonNull("comment", feedbackComment)
            }

            return body.toRequestBody()
        }

    override val isCurrentUserRequired: Boolean
        get() = false
}
