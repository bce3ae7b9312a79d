/*
 * Builds a PUT that closes a poll; the poll id is formatted into the close endpoint when the
 * object is constructed.
 */
package app.poll

import http.HttpRequestBody
import app.json.toRequestBody
import com.google.gson.JsonObject
import app.network.PutRequest
import endpoint.ApiEndpoint
import app.user.User

class ClosePollRequest(
    pollId: Long,
    override val currentUser: User?
) : PutRequest {
    val pollId: Long
    override val url: String

    /**
     * The body is always an empty JSON object, and the poll id is carried only in url.
     */
    override val requestBody: HttpRequestBody
        get() {
            val jsonObject =
                JsonObject()
            return jsonObject.toRequestBody()
        }

    init {
        this.pollId = pollId
        url = String.format(
            ApiEndpoint.POLLS_POLLID_CLOSE.publicUrl(),
            pollId
        )
    }
}
