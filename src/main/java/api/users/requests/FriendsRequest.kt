package api.users.requests

import apiclient.ApiEndpoint
import app.network.GetRequest
import app.json.putIfNonNull
import app.json.urlEncodeUtf8
import app.user.User

/**
 * # Friends request #
 *
 * Retrieves a list of the users that are marked as a friend of
 * the current user.
 *
 * @property token The session token, sent as the 'token' parameter
 * when it is not null.
 * @property limit This is the maximum number of friend records to return.
 * @property currentUser This is the user who is interested in
 * the friends data. Their userId is included in the URL.
 */

class FriendsRequest(
    val token: String?,
    val limit: Int,
    override val currentUser: User?)
    : GetRequest {

    /*************************
     ** URLs
     *************************/
    override val url: String =
        ApiEndpoint.USERS_USERID_FRIENDS.publicUrl().format(currentUser?.userId.urlEncodeUtf8())


    /*************************
     ** Parameters
     *************************/

    override val params: Map<String, String>
        get() {
            // A new map is built on each read, so changing one result never affects later
            // requests.
            val params = mutableMapOf<String, String>()
            // Following the class note, a null token is left out and not sent as an empty value.
            params.putIfNonNull("token", token)

            // limit is always sent, with no range check here; 20 becomes "20", and zero or
            // negative values pass through as they are.
            params["limit"] = limit.toString()
            return params
        }
}
