/*
 * Builds the EXIT command sent to leave a channel, with only the channel URL in its body.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class ExitChannelCommand(val channelUrl: String) : BaseSendCommand(CommandType.EXIT) {
    public override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
}
