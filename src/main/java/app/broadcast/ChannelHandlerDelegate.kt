/*
 * Lets one object serve both as a FeedChannelHandler for public feed callbacks and as a
 * ChannelBroadcaster for internal ones. Its six overridden callbacks pass their arguments through
 * unchanged, and each does nothing when the object was built without a wrapped handler.
 */
package app.broadcast

import app.callback.FeedChannelHandler
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.database.CanceledMessage
import app.message.BaseMessage
import poll.PollVoteEvent

// Forwards internal channel events to the wrapped handler, if one is set.
internal abstract class ChannelHandlerDelegate(
    private val internalChannelHandler: ChannelBroadcaster? = null
) : FeedChannelHandler(), ChannelBroadcaster {
    override fun onFeedbackUpdated(message: BaseMessage) {
        internalChannelHandler?.onFeedbackUpdated(message)
    }

    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
        internalChannelHandler?.onLocalMessageCancelled(canceledMessage)
    }

    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
        internalChannelHandler?.onMessageOffsetTimestampChanged(channel)
    }

    override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        internalChannelHandler?.onMessageUpdateAckReceived(channel, message)
    }

    override fun onLocalMessageUpserted(upsertResult: CanceledMessage) {
        internalChannelHandler?.onLocalMessageUpserted(upsertResult)
    }

    override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {
        internalChannelHandler?.onPollVoteAckReceived(channel, event)
    }

    /**
     * Unlike the callbacks above, this hook and the next are not relayed to the wrapped handler.
     * Their empty bodies let a subclass override only the events it needs.
     */
    open fun onMyLastReadUpdated(channel: BaseChannel, timestamp: Long) {}

    open fun onNotificationMessageStatusUpdated(channel: BaseChannel, messages: List<BaseMessage>) {}
}
