/*
 * Builds a DELETE request that removes one metadata key from a channel. The flag picks the
 * open-channel or the group-channel endpoint, and the body only asks for timestamps.
 */
package channel.request

import http.HttpRequestBody
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject
import app.network.DeleteRequest
import endpoint.ApiEndpoint

internal open class ChannelMetadataKeyRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    key: String
) : DeleteRequest {
    /**
     * The template is filled in order, channel URL first and then key. Both are URL-encoded, so a
     * key such as "a/b" becomes "a%2Fb" and stays a single path segment.
     */
    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA_KEY.publicUrl()
            .format(
                channelUrl.urlEncodeUtf8(),
                key.urlEncodeUtf8()
            )
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA_KEY.publicUrl()
            .format(
                channelUrl.urlEncodeUtf8(),
                key.urlEncodeUtf8()
            )
    }

    override val isCurrentUserRequired: Boolean
        get() = false

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.addProperty("include_ts", "true")
            return json.toRequestBody()
        }
}
