/*
 * Builds a DELETE request aimed at a channel's whole metadata endpoint rather than a single key.
 * It serves open or group channels, and its body asks for timestamps.
 */
package channel.request

import http.HttpRequestBody
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject
import app.network.DeleteRequest
import endpoint.ApiEndpoint

internal open class ChannelRequest(isOpenChannel: Boolean, channelUrl: String) : DeleteRequest {
    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    }

    override val isCurrentUserRequired: Boolean get() = false

    /**
     * Unlike the POST and PUT bodies, include_ts is added here as the JSON string "true", not a
     * boolean.
     */
    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.addProperty("include_ts", "true")
            return json.toRequestBody()
        }
}
