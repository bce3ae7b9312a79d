/*
 * Builds a PUT request that writes a user's do-not-disturb window. The URL is fixed once at
 * construction from the user id, while the JSON body is rebuilt on every read of requestBody.
 */
package app.push.request

import app.api.ApiEndpoint
import http.HttpRequestBody
import app.json.UrlUtils
import app.json.toRequestBody
import app.network.PutRequest
import app.user.User
import com.google.gson.JsonObject

internal class DoNotDisturbRequest(
    val enable: Boolean,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val timezone: String,
    override val currentUser: User?
) : PutRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )

    override val requestBody: HttpRequestBody
        get() {
            // Hours and minutes are sent exactly as given, with no range check here, so start, end
            // and the timezone string go to the endpoint unchanged.
            val json = JsonObject()
            json.addProperty("do_not_disturb", enable)
            json.addProperty("start_hour", startHour)
            json.addProperty("start_min", startMin)
            json.addProperty("end_hour", endHour)
            json.addProperty("end_min", endMin)
            json.addProperty("timezone", timezone)
            return json.toRequestBody()
        }
}
