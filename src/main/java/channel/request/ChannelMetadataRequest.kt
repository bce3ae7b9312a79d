/*
 * Builds a POST request that sends a map of metadata to an open or group channel. The JSON body
 * wraps the pairs under "metadata" and adds a timestamp flag.
 */
package channel.request

import http.HttpRequestBody
import app.json.toJsonObject
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject
import app.network.PostRequest
import endpoint.ApiEndpoint

internal class ChannelMetadataRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val metaDataMap: Map<String, String>
) : PostRequest {

    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    }

    override val isCurrentUserRequired: Boolean get() = false

    /**
     * The body is rebuilt from metaDataMap on every read, and include_ts is sent as a JSON
     * boolean.
     */
    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.add("metadata", metaDataMap.toJsonObject())
            json.addProperty("include_ts", true)
            return json.toRequestBody()
        }
}
