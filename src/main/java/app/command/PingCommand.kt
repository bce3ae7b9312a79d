/*
 * Builds the PING command, which sends the active flag as 1 or 0.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class PingCommand(val isActive: Boolean) : BaseSendCommand(CommandType.PING) {
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("active", if (isActive) 1 else 0)
        }
}
