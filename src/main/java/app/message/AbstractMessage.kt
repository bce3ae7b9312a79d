/*
 * Declares a sealed BaseMessage subtype that adds no state of its own. Each of its three
 * constructors passes its arguments unchanged to the matching BaseMessage constructor, so the
 * JSON, pending and copy forms behave exactly as they do there. Kotlin confines subclasses to this
 * module and package, and each one must supply copy().
 */
package app.message

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import com.google.gson.JsonObject
import app.user.Sender

/**
 * A message that carries files: [FileMessage] and [MessageKind]. The constructors mirror
 * BaseMessage's three forms: from JSON, new pending, and copied from another message.
 */
sealed class AbstractMessage : BaseMessage {
    /**
     * All reading of obj is left to BaseMessage.
     */
    protected constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj)

    protected constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus)

    protected constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
        originalMessage: BaseMessage,
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus, originalMessage)

    /**
     * Each concrete subclass decides how to duplicate itself, and being internal it can only be
     * called inside the module.
     */
    internal abstract fun copy(): AbstractMessage
}
