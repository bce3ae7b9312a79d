/*
 * Builds a DELETE request on the current user's push endpoint, with the URL-encoded user ID placed
 * in the path.
 */
package app.push

import app.json.UrlUtils
import app.network.DeleteRequest
import app.api.ApiEndpoint
import app.user.User

internal class PushGetRequest(override val currentUser: User?) : DeleteRequest {
    override val url: String = ApiEndpoint.USERS_USERID_PUSH.publicUrl().format(
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
