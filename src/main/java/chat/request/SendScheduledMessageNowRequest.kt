/*
 * Builds the POST request that sends a scheduled group-channel message right away, addressed by
 * channel URL and scheduled message ID, with an empty JSON body.
 */
package chat.request

import apiclient.ApiEndpoint
import app.network.PostRequest
import app.json.UrlUtils
import app.json.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody

class SendScheduledMessageNowRequest(
    val channelUrl: String,
    val scheduledMessageId: Long
) : PostRequest {

    override val isCurrentUserRequired: Boolean = false

    override val url: String = String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_SCHEDULED_MESSAGES_MESSAGEID_SEND_NOW.publicUrl(),
        UrlUtils.urlEncodeUtf8(channelUrl),
        scheduledMessageId
    )

    /**
     * The empty body is serialized once at construction and then reused.
     */
    override val requestBody: RequestBody = JsonObject().toRequestBody()
}
