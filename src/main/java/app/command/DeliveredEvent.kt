/*
 * Wraps a DLVR command and exposes its "updated" JSON object as a map of longs.
 */
package app.command

import app.json.getJsonObjectOrDefault
import app.json.toLongMap
import app.protocol.CommandType
import com.google.gson.JsonObject

internal class DeliveredEvent(payload: String) : CommandBase(CommandType.DLVR, payload) {

    /**
     * Computed again on every read, and an empty object stands in when "updated" is absent.
     */
    internal val updated
        get() = json.getJsonObjectOrDefault("updated", JsonObject()).toLongMap()
}
