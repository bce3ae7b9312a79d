/*
 * Builds a POST that adds a reaction to a message. The init block picks the open-channel or
 * group-channel reaction path once, and the JSON body carries the current user's id and the
 * reaction key.
 */
package chat.request

import http.HttpRequestBody
import com.google.gson.JsonObject
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PostRequest
import endpoint.ApiEndpoint
import app.user.User

internal class ReactionRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    val key: String?,
    override val currentUser: User?
) : PostRequest {

    override val url: String
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // If currentUser is null, Gson stores user_id as a JSON null instead of dropping the
            // key.
            addProperty("user_id", currentUser?.userId)
            addIfNonNull("reaction", key)
        }.toRequestBody()

    init {
        // The channel URL, passed through urlEncodeUtf8, and messageId fill the endpoint
        // template's placeholders in that order.
        url = if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl()
                .format(urlEncodeUtf8(channelUrl), messageId)
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl()
                .format(urlEncodeUtf8(channelUrl), messageId)
        }
    }
}
