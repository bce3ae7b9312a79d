/*
 * Builds a GET request for a user's push preferences, with the URL fixed at construction from the
 * encoded user id.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class UserPushPreferenceRequest(
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
