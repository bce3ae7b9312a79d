/*
 * Describes a POST request that invites the listed users to a group channel, and it needs no
 * current user.
 */
package app.groupchannel.request

import app.json.urlEncodeUtf8
import app.json.toJsonArray
import app.json.toRequestBody
import com.google.gson.JsonObject
import http.HttpRequestBody
import app.network.PostRequest
import endpoint.ApiEndpoint

class InviteUsersRequest(val channelUrl: String, val userIds: List<String>) : PostRequest {
    override val isCurrentUserRequired: Boolean = false
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // user_ids is added unconditionally, even when userIds is empty.
            add("user_ids", userIds.toJsonArray())
        }.toRequestBody()
}
