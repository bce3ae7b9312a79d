/*
 * Builds the POST request that pins a message, picking the open-channel or group-channel endpoint
 * from isOpenChannel.
 */
package chat.request

import app.json.UrlUtils
import app.json.toRequestBody
import apiclient.ApiEndpoint
import app.network.PostRequest
import com.google.gson.JsonObject
import okhttp3.RequestBody

internal class PinMessageRequest(
    channelUrl: String,
    messageId: Long,
    isOpenChannel: Boolean = false
) : PostRequest {

    override val isCurrentUserRequired: Boolean = false

    /**
     * The endpoint template is filled with the encoded channel URL first, then the raw message ID.
     */
    override val url: String = String.format(
        if (isOpenChannel) ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN.publicUrl() else ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN.publicUrl(),
        UrlUtils.urlEncodeUtf8(channelUrl),
        messageId
    )

    /**
     * A new empty JSON object is serialized on every read of this property.
     */
    override val requestBody: RequestBody
        get() = JsonObject().toRequestBody()
}
