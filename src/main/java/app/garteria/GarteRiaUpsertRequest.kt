package app.garteria

import app.endpoint.ApiEndpoint
import http.HttpRequestBody
import app.json.toJsonObject
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.request.MetaCountersPutApi
import com.google.gson.JsonObject

/**
 * GarteRia upsert API request class to update or insert garteRia(s).
 */
class GarteRiaUpsertRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val garteRiaMap: Map<String, Int>,
    val upsert: Boolean,
    val mode: GarteRiaOperation
) : MetaCountersPutApi {


    override val url: String = if (isOpenChannel) {
        String.format(
            ApiEndpoint.OPENCHANNELS_CHANNELURL_GARTERIA.publicUrl(),
            urlEncodeUtf8(channelUrl)
        )
    } else {
        String.format(
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_GARTERIA.publicUrl(),
            urlEncodeUtf8(channelUrl)
        )
    }

    /**
     * Built on each read from the current map and flags. "upsert" and "mode" sit beside the
     * "garteria" object at the top level.
     */
    override val requestBody: HttpRequestBody
        get() {
            val body = JsonObject()
            // Proceeds to put metaCounters into the JsonObject of "garteria".
            body.add("garteria", garteRiaMap.toJsonObject())
            body.addProperty("upsert", upsert)
            // Sends the lowercase value, e.g. INCREASE becomes "increase".
            body.addProperty("mode", mode.value)
            return body.toRequestBody()
        }

    /**
     * Never reassigned here, so always false.
     */
    private var currentUserRequiredFlag: Boolean = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequiredFlag
}
