/*
 * Builds a delete request for one friend of the current user. Both user ids are encoded into the
 * URL path in that order.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.DeleteRequest
import app.json.UrlUtils

class FriendRequest(
    friendUserId: String,
    override val currentUser: User?,
) : DeleteRequest {

    override val url = String.format(
        ApiEndpoint.USERS_USERID_FRIENDS_USERID.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        UrlUtils.urlEncodeUtf8(friendUserId),
    )

}
