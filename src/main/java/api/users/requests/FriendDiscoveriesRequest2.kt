package api.users.requests

import app.network.PutRequest
import apiclient.ApiEndpoint
import http.HttpRequestBody
import app.json.toJsonArray
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.user.User

import com.google.gson.JsonObject

/**
 * # FriendDiscoveriesRequest #
 *
 * Sends the friend discoveries of the current user.
 *
 * ## Notes ##
 * The User_Id field is included in the URL.
 *
 * @property discoveries A map of friend discovery keys to friend names.
 */
class FriendDiscoveriesRequest2(
    val discoveries: Map<String, String>,
    override val currentUser: User?
): PutRequest {

    /*************************
     ** URLs
     *************************/
    override val url: String =
        ApiEndpoint.USERS_USERID_FRIENDDISCOVERIES.publicUrl().format(currentUser?.userId.urlEncodeUtf8())

    /*************************
     * Body
     ************************/

    override val requestBody: HttpRequestBody
        get() {
            val jsonObject = JsonObject()
            // Each entry becomes one object, in the map's iteration order. Map keys are unique, so
            // a discovery key never appears twice. An empty map still sends an empty array.
            val jsonArray = discoveries.entries.map { it.toFriendDiscoveryJson() }.toJsonArray()
            // The array is always present under this key, even when it is empty.
            jsonObject.add("friend_discoveries", jsonArray)
            return jsonObject.toRequestBody()
        }
}
