/*
 * Describes a PUT request that marks messages in one group channel as read for the current user,
 * optionally limited to the given message ids.
 */
package app.groupchannel.request

import http.HttpRequestBody
import app.json.urlEncodeUtf8
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class MarkMessagesAsReadRequest(val channelUrl: String, override val currentUser: User?, val messageIds: List<Long> = emptyList()) : PutRequest {
    /**
     * Set to true here, unlike InviteUsersRequest and MarkMessageAsDeliveredRequest, which set it
     * to false.
     */
    override val isCurrentUserRequired: Boolean = true
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addIfNonNull("user_id", currentUser?.userId)
            // messageIds defaults to an empty list and goes through addIfNotEmpty, while user_id
            // goes through addIfNonNull.
            addIfNotEmpty("message_ids", messageIds)
        }.toRequestBody()
}
