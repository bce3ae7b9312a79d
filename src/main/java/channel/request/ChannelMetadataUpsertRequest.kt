/*
 * Builds a PUT request that updates metadata on an open or group channel. The body carries the
 * pairs under "metadata", the caller's upsert flag and a timestamp flag.
 */
package channel.request

import http.HttpRequestBody
import app.json.toJsonObject
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint

internal class ChannelMetadataUpsertRequest(
    isOpenChannel: Boolean,
    channelUrl: String?,
    val metaDataMap: Map<String, String>,
    val upsert: Boolean,
) : PutRequest {

    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    }

    override val isCurrentUserRequired: Boolean get() = false

    /**
     * Each read builds a new JSON object from the constructor values, so the body is the same
     * every time it is fetched.
     */
    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.add("metadata", metaDataMap.toJsonObject())
            json.addProperty("upsert", upsert)
            json.addProperty("include_ts", true)
            return json.toRequestBody()
        }
}
