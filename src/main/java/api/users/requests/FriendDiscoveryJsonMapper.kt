/*
 * Converts one map entry into a key-and-name JSON object.
 */
package api.users.requests

import com.google.gson.JsonObject

internal fun Map.Entry<String, String>.toFriendDiscoveryJson() = JsonObject().apply {
    addProperty("friend_discovery_key", key)
    addProperty("friend_name", value)
}
