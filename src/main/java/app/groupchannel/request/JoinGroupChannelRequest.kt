/*
 * Describes a PUT request by which the current user joins a group channel, optionally presenting
 * an access code.
 */
package app.groupchannel.request

import app.json.urlEncodeUtf8
import app.json.addIfNonNull
import app.json.toRequestBody
import com.google.gson.JsonObject
import http.HttpRequestBody
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class JoinGroupChannelRequest(
    val channelUrl: String,
    val accessCode: String?,
    override val currentUser: User?
) : PutRequest {
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_JOIN.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // Unlike access_code, user_id is added directly through Gson, so a null currentUser
            // writes a JSON null.
            addProperty("user_id", currentUser?.userId)
            addIfNonNull("access_code", accessCode)
        }.toRequestBody()
}
