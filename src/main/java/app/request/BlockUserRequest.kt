/*
 * Builds a POST that blocks one user on behalf of the current user. The blocker's id goes into the
 * URL path, and the blocked user's id goes into the body.
 */
package app.request

import okhttp3.RequestBody
import app.network.PostRequest
import app.endpoint.ApiEndpoint
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.user.User
import com.google.gson.JsonObject

internal class BlockUserRequest(
    blockingUserId: String,
    override val currentUser: User?
) : PostRequest {
    private val blockedUserId: String = blockingUserId
    override var isCurrentUserRequired = false
    /**
     * The format argument is the current user's id, not the blocked user's.
     */
    override val url = String.format(
        ApiEndpoint.USERS_USERID_BLOCK.publicUrl(),
        urlEncodeUtf8(currentUser?.userId)
    )

    override val requestBody: RequestBody
        get() {
            val json = JsonObject().also {
                it.addProperty("target_id", blockedUserId)
            }
            return json.toRequestBody()
        }
}
