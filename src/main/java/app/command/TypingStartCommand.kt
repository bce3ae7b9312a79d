/*
 * Builds the TPST command with the same body shape as TypingEndCommand: the channel URL and the
 * given time.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class TypingStartCommand(
    val channelUrl: String,
    val time: Long
) : BaseSendCommand(CommandType.TPST) {

    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("time", time)
        }
}
