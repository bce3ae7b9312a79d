/*
 * Builds a post request to the same friends endpoint that UserFriendsRequest deletes from. The
 * user ids travel as a JSON array under user_ids in the body.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.PostRequest
import app.json.UrlUtils
import app.json.toJsonArray
import app.json.toRequestBody
import com.google.gson.JsonObject

class UserFriendsSessionRequest(
    val userIds: List<String>,
    override val currentUser: User?,
) : PostRequest {

    override val url = String.format(
        ApiEndpoint.USERS_USERID_FRIENDS.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
    )

    /**
     * This is a getter, so each read serializes a fresh JSON object from userIds.
     */
    override val requestBody: okhttp3.RequestBody get() = JsonObject().apply {
        add("user_ids", userIds.toJsonArray())
    }.toRequestBody()

}
