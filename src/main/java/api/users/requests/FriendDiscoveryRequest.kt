/*
 * Builds a delete request for a single friend discovery of the current user.
 */
package api.users.requests

import api.endpoints.ApiEndpoint
import app.user.User
import app.network.DeleteRequest
import app.json.UrlUtils

class FriendDiscoveryRequest(
    discoveryKey: String,
    override val currentUser: User?,
) : DeleteRequest {

    /**
     * The template's placeholders are filled in order: the encoded user id, then the encoded key.
     */
    override val url = String.format(
        ApiEndpoint.USERS_USERID_FRIENDDISCOVERIES_DISCOVERYKEY.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        UrlUtils.urlEncodeUtf8(discoveryKey),
    )

}
