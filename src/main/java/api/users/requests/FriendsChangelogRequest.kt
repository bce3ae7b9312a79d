package api.users.requests

import apiclient.ApiEndpoint
import app.network.GetRequest
import app.json.putIfNonNull
import app.json.urlEncodeUtf8
import app.user.User

/**
 * # Friends changelogs request #
 *
 * Retrieves the changelogs of the current user's friends.
 *
 * When the 'token' field is null, it is not sent.
 *
 * @property token The session token, sent as the 'token' parameter.
 * @property currentUser This is the user who is interested in
 * the friends data. Their userId is included in the URL.
 */
class FriendsChangelogRequest(
    val token: String?,
    override val currentUser: User?)
    : GetRequest {

    /*************************
     ** URLs
     *************************/
    override val url: String =
        ApiEndpoint.USERS_USERID_FRIENDS_CHANGELOGS.publicUrl().format(currentUser?.userId.urlEncodeUtf8())


    /*************************
     ** Parameters
     *************************/

    override val params: Map<String, String>
        get() {
            // A new map is built on each read, so callers never share one result.
            val params = mutableMapOf<String, String>()
            // Following the class note, a null token leaves the key out, and the map is then
            // empty.
            params.putIfNonNull("token", token)
            return params
        }
}
