/*
 * Builds a GET request whose URL, formed once at construction from the encoded user id, targets
 * the user push-preference endpoint.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class UserPushPreferenceRequestSecond(
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
