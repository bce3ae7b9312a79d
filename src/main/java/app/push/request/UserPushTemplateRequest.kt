/*
 * Builds a GET request that reads a user's push template, using the same endpoint that
 * PushTemplateNameRequest writes with PUT.
 */
package app.push.request

import app.api.ApiEndpoint
import app.json.UrlUtils
import app.network.GetRequest
import app.user.User

internal class UserPushTemplateRequest(
    override val currentUser: User?
) : GetRequest {
    override val url = String.format(
        ApiEndpoint.USERS_USERID_PUSH_TEMPLATE.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )
}
