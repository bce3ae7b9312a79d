/*
 * Builds a delete request on the current user's friends endpoint. It removes several ids at once
 * through the list-valued user_ids parameter.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.DeleteRequest
import app.json.UrlUtils

class UserFriendsRequest(
    val userIds: List<String>,
    override val currentUser: User?,
) : DeleteRequest {

    override val url = String.format(
        ApiEndpoint.USERS_USERID_FRIENDS.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
    )

    /**
     * Rebuilt from userIds on each read.
     */
    override val paramsWithListValue: Map<String, Collection<String>> get() = mutableMapOf<String, Collection<String>>().apply {
        put("user_ids", userIds)
    }

}
