/*
 * Describes a PUT request that reports one message as delivered in a group channel. It needs no
 * current user and can carry its own session key in a header.
 */
package app.groupchannel.request

import http.HttpRequestBody
import app.json.urlEncodeUtf8
import app.json.addIf
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint

class MarkMessageAsDeliveredRequest(
    channelUrl: String,
    private val messageId: Long,
    private val tempSessionKey: String?
) : PutRequest {
    /**
     * Returns false on every read, so this request opts out of automatic session refresh.
     */
    override val autoRefreshSession: Boolean
        get() = false
    override val isCurrentUserRequired: Boolean = false
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASDELIVERED.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // The messageId > 0 check is passed as the condition, so for example 0 or -1 arrives
            // with a false condition.
            addIf("message_id", messageId) { messageId > 0 }
        }.toRequestBody()

    override val customHeader: Map<String, String>
        get() {
            // A null or empty tempSessionKey gives no extra header. Otherwise the Session-Key
            // header carries it.
            return if (tempSessionKey.isNullOrEmpty()) {
                emptyMap()
            } else {
                mapOf("Session-Key" to tempSessionKey)
            }
        }
}
