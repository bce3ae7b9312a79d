package app.message

import app.broadcast.ChannelManager
import app.channel.TargetType
import app.chatmain.SendbirdContext
import com.google.gson.JsonObject

/**
 * A message that the server or an operator sent to the channel, without a sender.
 */
class AdminMessage internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
    BaseMessage(context, channelManager, obj) {

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", TargetType.ADMIN.value)
    }
}
