/*
 * Builds a GET request for the user push-preference endpoint, defining no request body of its own,
 * only the URL from the encoded user id.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class UserPushPreferenceRequestThird(
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
