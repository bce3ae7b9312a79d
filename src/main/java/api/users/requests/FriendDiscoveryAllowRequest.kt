/*
 * Builds a get request for the current user's allow-friend-discovery endpoint. Only the encoded
 * user id fills the URL template.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.GetRequest
import app.json.UrlUtils

class FriendDiscoveryAllowRequest(
    override val currentUser: User?,
) : GetRequest {

    override val url = String.format(
        ApiEndpoint.USERS_USERID_ALLOW_FRIEND_DISCOVERY.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
    )

}
