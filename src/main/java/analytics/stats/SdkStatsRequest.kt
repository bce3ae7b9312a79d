/*
 * Builds a POST request that uploads a batch of JSON log entries tagged with a device id.
 * Subclasses override only the target URL.
 */
package analytics.stats

import app.network.PostRequest
import apiendpoint.ApiEndpoint
import app.json.toJsonArray
import app.json.toRequestBody
import com.google.gson.JsonObject
import http.HttpRequestBody

open class SdkStatsRequest(
    private val deviceId: String,
    internal val stats: Collection<JsonObject>,
) : PostRequest {
    /**
     * These statistics can be sent without a signed-in user.
     */
    override val isCurrentUserRequired = false

    /**
     * The body is rebuilt on every read, so later changes to the stats collection show up in it.
     */
    override val requestBody: HttpRequestBody
        get() = JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", stats.toJsonArray())
        }.toRequestBody()

    override val url: String
        get() = ApiEndpoint.SDK_STATISTICS.url(true)
}
