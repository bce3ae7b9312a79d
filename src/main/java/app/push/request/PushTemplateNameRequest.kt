/*
 * Builds a PUT request that sets a user's push template name, sent as the single "name" field of a
 * JSON body.
 */
package app.push.request

import app.api.ApiEndpoint
import http.HttpRequestBody
import app.json.UrlUtils
import app.json.toRequestBody
import app.network.PutRequest
import app.user.User
import com.google.gson.JsonObject

internal class PushTemplateNameRequest(
    val template: String,
    override val currentUser: User?
) : PutRequest {
    /**
     * Only the user id fills the template endpoint, so the template value travels in the body and
     * not in the URL.
     */
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSH_TEMPLATE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )

    override val requestBody: HttpRequestBody
        get() {
            val json = JsonObject()
            json.addProperty("name", template)
            return json.toRequestBody()
        }
}
