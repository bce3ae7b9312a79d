/*
 * Builds a POST request that writes a map of string keys to integer values to a channel's garteria
 * endpoint. The constructor flag picks the open-channel or group-channel template, and the URL is
 * fixed at construction. The JSON body is rebuilt from garteRiaMap each time it is read, under a
 * single "garteria" key.
 */
package app.garteria

import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.toJsonObject
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PostRequest
import com.google.gson.JsonObject

/**
 * GarteRia create
 */
class GarteRiaCreateRequest(isOpenChannel: Boolean, channelUrl: String, val garteRiaMap: Map<String, Int>) : PostRequest {

    /**
     * Open and group channels use separate garteria endpoints; the channel URL is encoded
     * before being formatted into the path.
     */
    override val url: String = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    }

    override val requestBody: HttpRequestBody
        get() {
            val body = JsonObject()
            body.add("garteria", garteRiaMap.toJsonObject())
            return body.toRequestBody()
        }

    /**
     * This field is private and never reassigned here, so isCurrentUserRequired always reports
     * false.
     */
    private var currentUserRequiredFlag: Boolean = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequiredFlag
}
