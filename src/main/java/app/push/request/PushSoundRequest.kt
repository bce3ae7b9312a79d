/*
 * Builds a PUT request that sets a user's push sound on the same user push-preference endpoint
 * that the do-not-disturb request writes to, sending only the push_sound field.
 */
package app.push.request

import app.api.ApiEndpoint
import http.HttpRequestBody
import app.json.UrlUtils
import app.json.toRequestBody
import app.network.PutRequest
import app.user.User
import com.google.gson.JsonObject

internal class PushSoundRequest(
    val sound: String,
    override val currentUser: User?
) : PutRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )

    override val requestBody: HttpRequestBody
        get() {
            // A fresh JSON object is built on each read of requestBody.
            val json = JsonObject()
            json.addProperty("push_sound", sound)
            return json.toRequestBody()
        }
}
