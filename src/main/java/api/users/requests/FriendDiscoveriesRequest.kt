/*
 * Builds a delete request on the current user's friend discoveries endpoint. The discovery keys go
 * as one list-valued parameter, not in the path.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.DeleteRequest
import app.json.UrlUtils

class FriendDiscoveriesRequest(
    val discoveryKeys: List<String>,
    override val currentUser: User?,
) : DeleteRequest {

    override val url = String.format(
        ApiEndpoint.USERS_USERID_FRIENDDISCOVERIES.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
    )

    /**
     * This is a getter, so it builds a new map from discoveryKeys on each read.
     */
    override val paramsWithListValue: Map<String, Collection<String>> get() = mutableMapOf<String, Collection<String>>().apply {
        put("friend_discovery_keys", discoveryKeys)
    }

}
