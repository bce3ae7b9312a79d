package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import com.google.gson.JsonObject
import app.user.Sender as Sender2

/**
 * All constructors are private, so only subclasses declared inside this class body can call them.
 * They mirror BaseMessage's three forms: from JSON, new pending, and copied from another message.
 */
internal sealed class AbstractMessage : BaseMessage {
    private constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj)

    private constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender2,
        sendingStatus: SendingStatus,
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus)

    private constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender2,
        sendingStatus: SendingStatus,
        originalMessage: BaseMessage,
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus, originalMessage)

    /**
     * Each subclass returns a new instance of its own kind.
     */
    internal abstract fun copy(): AbstractMessage
}
