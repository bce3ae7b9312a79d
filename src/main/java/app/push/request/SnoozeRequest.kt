/*
 * Builds a PUT request to the same push preference endpoint as the trigger request, turning snooze
 * on or off for the current user and sending the flag and both timestamps as a JSON body.
 */
package app.push.request

import app.json.toRequestBody
import app.json.urlEncodeUtf8
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import http.HttpRequestBody
import app.network.PutRequest
import app.user.User

internal class SnoozeRequest(val enable: Boolean,
                             val startTs: Long,
                             val endTs: Long,
                             override val currentUser: User?) : PutRequest {
    override val url =
        String.format(ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(), urlEncodeUtf8(currentUser?.userId))

    override val requestBody: HttpRequestBody
        get() {
            val jsonBody = JsonObject()
            // All three fields are always written, so the start and end timestamps are sent even
            // when enable is false.
            with(jsonBody) {
                addProperty("snooze_enabled", enable)
                addProperty("snooze_start_ts", startTs)
                addProperty("snooze_end_ts", endTs)
            }
            return jsonBody.toRequestBody()
        }
}
