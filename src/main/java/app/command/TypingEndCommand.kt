/*
 * Builds the TPEN command, whose body holds only the channel URL and the caller-supplied time.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class TypingEndCommand(
    val channelUrl: String,
    val time: Long
) : BaseSendCommand(CommandType.TPEN) {

    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("time", time)
        }
}
