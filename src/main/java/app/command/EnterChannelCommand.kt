/*
 * Builds the ENTR command sent to enter a channel, with only the channel URL in its body.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class EnterChannelCommand(val channelUrl: String) : BaseSendCommand(CommandType.ENTR) {
    public override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
}
