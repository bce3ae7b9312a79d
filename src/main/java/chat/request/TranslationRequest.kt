/*
 * Requests translation of one message into the given languages, picking the open or group channel
 * endpoint by a flag. The body holds only the target language list.
 */
package chat.request

import app.json.addIfNotEmpty
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import com.google.gson.JsonObject
import http.HttpRequestBody

/** internal-use only **/
internal class TranslationRequest(
    openChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    val targetLanguages: List<String>?,
) : PostRequest {

    /**
     * Both branches fill the same two placeholders, the encoded channel URL and then the message
     * id; only the endpoint template differs.
     */
    override val url: String = if (openChannel) {
        String.format(
            ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION.publicUrl(),
            channelUrl.urlEncodeUtf8(),
            messageId
        )
    } else {
        String.format(
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_TRANSLATION.publicUrl(),
            channelUrl.urlEncodeUtf8(),
            messageId
        )
    }

    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addIfNotEmpty("target_langs", targetLanguages)
        }.toRequestBody()

    override val isCurrentUserRequired = false
}
