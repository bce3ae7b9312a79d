/*
 * Describes a PUT request that marks messages as read for the current user, addressed by user id
 * rather than by channel.
 */
package app.groupchannel.request

import http.HttpRequestBody
import app.json.urlEncodeUtf8
import app.json.addIfNonNull
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class MarkAllMessagesAsReadRequest(val channelUrls: List<String>?, override val currentUser: User?) : PutRequest {
    /**
     * The current user's id is URL-encoded into the path, so a null currentUser passes null to
     * urlEncodeUtf8.
     */
    override val url: String = String.format(ApiEndpoint.USERS_USERID_MARKASREADALL.publicUrl(), urlEncodeUtf8(currentUser?.userId))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addIfNonNull("channel_urls", channelUrls)
        }.toRequestBody()
}
