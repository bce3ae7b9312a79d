package api.users.requests

import app.network.PutRequest
import apiclient.ApiEndpoint
import http.HttpRequestBody
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.user.User

import com.google.gson.JsonObject

/**
 * # Allow friend discovery request #
 *
 * Allows or disallows friend discovery for the current user.
 *
 * The userId is included in the URL and the flag is sent
 * in the JSON body.
 *
 * @property allow Whether friend discovery is allowed.
 * @property currentUser This is the user who is interested in
 * the friends data. Their userId is included in the URL.
 */
class AllowFriendDiscoveryRequest(
    val allow : Boolean,
    override val currentUser: User?) : PutRequest {

    /*************************
     ** URLs
     *************************/

    override val url: String =
        ApiEndpoint.USERS_USERID_ALLOW_FRIEND_DISCOVERY.publicUrl().format(currentUser?.userId.urlEncodeUtf8())

    /*************************
     ** Body
     *************************/

    override val requestBody: HttpRequestBody
        get() {
            // The body is rebuilt from allow on each read. Gson stores a Boolean as a JSON true or
            // false literal, not as a string.
            val jsonObject = JsonObject()
            // The key name must match the server's field exactly; any other spelling sends a field
            // the server does not read.
            jsonObject.addProperty(
                "allow_friend_discovery",
                allow)

            return jsonObject.toRequestBody()
        }
}
