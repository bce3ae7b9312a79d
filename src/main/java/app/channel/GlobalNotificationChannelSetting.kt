/*
 * Wraps a Gson JsonObject and exposes it only as its serialized JSON string, which toString also
 * shows.
 */
package app.channel

import com.google.gson.JsonObject

class GlobalNotificationChannelSetting (private val json: JsonObject) {

    fun getJsonPayload(): String = json.toString()

    override fun toString(): String {
        return "GlobalNotificationChannelSetting(jsonPayload='${getJsonPayload()}')"
    }
}
