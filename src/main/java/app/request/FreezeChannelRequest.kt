package app.request

import okhttp3.RequestBody
import app.network.PutRequest
import app.endpoint.ApiEndpoint
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject

/**
 * Freeze a group channel
 *
 * @param channelUrl Channel URL of the group channel to freeze
 * @property freeze Sent as the `freeze` flag of the request body.
 */
internal class FreezeChannelRequest(
    channelUrl: String,
    val freeze: Boolean
) :
    PutRequest {
    override var isCurrentUserRequired = false
    /**
     * Only the group channel endpoint is used; the channel URL is percent-encoded into the path.
     */
    override val url = String.format(
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl(),
        urlEncodeUtf8(channelUrl)
    )

    override val requestBody: RequestBody
        get() {
            // Sent as a JSON boolean, so false is written explicitly rather than omitted.
            return JsonObject().also { it.addProperty("freeze", freeze) }.toRequestBody()
        }
}
