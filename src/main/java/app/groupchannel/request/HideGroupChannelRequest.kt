/*
 * Describes a PUT request that hides a group channel for the current user, sending the user id and
 * two hide options as a JSON body.
 */
package app.groupchannel.request

import app.json.urlEncodeUtf8
import app.json.toRequestBody
import com.google.gson.JsonObject
import http.HttpRequestBody
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class HideGroupChannelRequest(
    channelUrl: String,
    private val hidePreviousMessages: Boolean,
    private val allowAutoUnhide: Boolean,
    override val currentUser: User?
) : PutRequest {
    /**
     * channelUrl is used only here to build the path, so it is not kept as a property.
     */
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_HIDE.publicUrl(), urlEncodeUtf8(channelUrl))
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            // Gson's addProperty still writes user_id when currentUser is null, as a JSON null.
            addProperty("user_id", currentUser?.userId)
            addProperty("hide_previous_messages", hidePreviousMessages)
            addProperty("allow_auto_unhide", allowAutoUnhide)
        }.toRequestBody()
}
