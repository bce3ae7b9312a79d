/*
 * Builds a PUT that changes an option's text. It formats the poll id and option id into the option
 * endpoint and sends only a text field as a JSON body, rebuilt on each read.
 */
package app.poll

import http.HttpRequestBody
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class UpdatePollOptionRequest(
    val pollId: Long,
    val pollOptionId: Long,
    val text: String,
    override val currentUser: User?
) : PutRequest {
    override val url: String

    override val requestBody: HttpRequestBody
        get() {
            val jsonObject =
                JsonObject()
            jsonObject.addProperty("text", text)
            return jsonObject.toRequestBody()
        }

    init {
        url = String.format(
            ApiEndpoint.POLLS_POLLID_OPTIONS_OPTIONID.publicUrl(),
            pollId, pollOptionId
        )
    }
}
