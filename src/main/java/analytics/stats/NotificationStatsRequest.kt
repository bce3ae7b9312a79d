/*
 * Reuses the statistics upload body of its parent class (device id plus log entries) but sends it
 * to the notification statistics endpoint.
 */
package analytics.stats

import apiendpoint.ApiEndpoint
import com.google.gson.JsonObject

class NotificationStatsRequest(
    deviceId: String,
    stats: Collection<JsonObject>,
) : SdkStatsRequest(
    deviceId = deviceId,
    stats = stats,
) {
    override val url: String
        get() = ApiEndpoint.NOTIFICATION_STATISTICS.url(true)
}
