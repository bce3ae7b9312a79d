/*
 * Builds the MACK command that acknowledges a message, with the channel URL and message id in its
 * body.
 */
package app.command

import app.protocol.CommandType
import com.google.gson.JsonObject

internal class MessageAckCommand(val channelUrl: String, val msgId: Long) :
    BaseSendCommand(CommandType.MACK) {
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("msg_id", msgId)
        }
}
