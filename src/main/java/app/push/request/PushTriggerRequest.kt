/*
 * Builds a PUT request that sets the current user's push trigger option. The URL is formatted
 * once, at construction, from the push preference endpoint and the URL-encoded user id, while the
 * JSON body is rebuilt on each read of requestBody.
 */
package app.push.request

import app.json.toRequestBody
import app.json.urlEncodeUtf8
import chat.init.SendbirdChat.PushTriggerOption
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import http.HttpRequestBody
import app.network.PutRequest
import app.user.User

internal class PushTriggerRequest(val pushTriggerOption: PushTriggerOption,
                         override val currentUser: User?) : PutRequest {

    override val url =
        String.format(ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(), urlEncodeUtf8(currentUser?.userId))

    override val requestBody: HttpRequestBody
        get() {
            val jsonBody = JsonObject()
            // Sends the option's value property, not the enum name, under push_trigger_option.
            jsonBody.addProperty("push_trigger_option", pushTriggerOption.value)
            return jsonBody.toRequestBody()
        }
}
