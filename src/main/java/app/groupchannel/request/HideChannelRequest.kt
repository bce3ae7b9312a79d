/*
 * DELETE request that hides one group channel: the encoded channel URL fills the hide endpoint at
 * construction, and the body carries the current user's id.
 */
package app.groupchannel.request

import app.json.UrlUtils
import app.json.toRequestBody
import http.HttpRequestBody

internal class HideChannelRequest(
    val channelUrl: String,
    override val currentUser: app.user.User?
) : app.network.DeleteRequest {
    override val url: String = run {
        val encodedChannelUrl = UrlUtils.urlEncodeUtf8(channelUrl)
        String.format(endpoint.ApiEndpoint.GROUPCHANNELS_CHANNELURL_HIDE.publicUrl(), encodedChannelUrl)
    }

    override val requestBody: HttpRequestBody
        get() {
            val json = com.google.gson.JsonObject()
            // Gson's addProperty stores JSON null when no current user is set, so user_id is
            // always present in the body.
            json.addProperty("user_id", currentUser?.userId)
            return json.toRequestBody()
        }
}
