/*
 * Builds the READ command that marks a channel as read, with only the channel URL in its body.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class MarkAsReadCommand(val channelUrl: String) : BaseSendCommand(CommandType.READ) {
    public override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
}
