/*
 * PUT request that resets user history in one group channel, with the encoded channel URL placed
 * in the endpoint at construction.
 */
package app.groupchannel.request

import app.json.UrlUtils
import app.json.toRequestBody
import http.HttpRequestBody

internal class ResetUserHistoryRequest(
    val channelUrl: String
) : app.network.PutRequest {
    override val url: String = run {
        val encodedChannelUrl = UrlUtils.urlEncodeUtf8(channelUrl)
        String.format(endpoint.ApiEndpoint.GROUPCHANNELS_CHANNELURL_RESETUSERHISTORY.publicUrl(), encodedChannelUrl)
    }

    override val isCurrentUserRequired: Boolean = false

    override val requestBody: HttpRequestBody
        get() = com.google.gson.JsonObject().toRequestBody()
}
