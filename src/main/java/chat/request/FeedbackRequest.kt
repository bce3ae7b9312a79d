/*
 * Posts a rating, with an optional comment, on one group channel message. The URL is fixed at
 * construction, while the JSON body is rebuilt each time requestBody is read.
 */
package chat.request

import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.message.FeedbackRating
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import com.google.gson.JsonObject
import http.HttpRequestBody

/** internal-use only **/
internal class FeedbackRequest(
    channelUrl: String,
    messageId: Long,
    private val feedbackRating: FeedbackRating,
    private val feedbackComment: String?,
) : PostRequest {

    /**
     * The channel URL is UTF-8 URL-encoded into the template's first placeholder, and the message
     * id fills the second.
     */
    override val url: String = String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS.publicUrl(),
        channelUrl.urlEncodeUtf8(),
        messageId
    )

    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addProperty("rating", feedbackRating.value)
            addIfNonNull("comment", feedbackComment)
        }.toRequestBody()

    override val isCurrentUserRequired: Boolean = false
}
