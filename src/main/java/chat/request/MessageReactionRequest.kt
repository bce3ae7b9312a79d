/*
 * Builds a delete request that removes a reaction from one message. The endpoint path depends on
 * the channel kind, and the JSON body names the user, the message and the reaction key.
 */
package chat.request

import app.network.DeleteRequest
import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.user.User
import com.google.gson.JsonObject

internal class MessageReactionRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val messageId: Long,
    val key: String?,
    override val currentUser: User?
) : DeleteRequest {
    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(channelUrl.urlEncodeUtf8(), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS.publicUrl().format(channelUrl.urlEncodeUtf8(), messageId)
    }

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            // With no current user, Gson stores user_id as JSON null.
            json.addProperty("user_id", currentUser?.userId)
            json.addProperty("msg_id", messageId)
            json.addIfNonNull("reaction", key)
            // This is evaluated inside the getter, so each read of the body stamps the current
            // clock time.
            json.addProperty("updated_at", System.currentTimeMillis())
            return json.toRequestBody()
        }
}
