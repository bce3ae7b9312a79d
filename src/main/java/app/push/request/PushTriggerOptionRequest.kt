/*
 * Builds a PUT request that sets the push trigger option for one user in one channel, sending the
 * option as a single JSON field.
 */
package app.push.request

import app.api.ApiEndpoint
import app.channel.GroupChannel
import http.HttpRequestBody
import app.json.UrlUtils
import app.json.toRequestBody
import app.network.PutRequest
import app.user.User
import com.google.gson.JsonObject

internal class PushTriggerOptionRequest(
    channelUrl: String,
    private val pushTriggerOption: GroupChannel.PushTriggerOption,
    override val currentUser: User?
) : PutRequest {
    /**
     * The arguments fill the format template in order, user id first and then channel URL, so
     * swapping them would address the wrong resource.
     */
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE_CHANNELURL.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        UrlUtils.urlEncodeUtf8(channelUrl)
    )

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            // The JSON carries the enum's value property, not the constant's name.
            json.addProperty("push_trigger_option", pushTriggerOption.value)
            return json.toRequestBody()
        }
}
