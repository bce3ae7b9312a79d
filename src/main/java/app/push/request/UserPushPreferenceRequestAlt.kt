/*
 * Builds a GET request on the user push-preference endpoint, producing the same URL as
 * UserPushPreferenceRequest for a given user.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class UserPushPreferenceRequestAlt(
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSHPREFERENCE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
