/*
 * Pairs a GroupChannelEventAdapter with the same relay of six internal callbacks to an optional
 * wrapped ChannelBroadcaster. Each callback passes its arguments through unchanged and does
 * nothing when no handler was given. It has no last-read or notification-status hooks of its own.
 */
package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.database.CanceledMessage
import app.message.BaseMessage
import poll.PollVoteEvent

// Forwards internal channel events to the wrapped handler, if one is set.
internal abstract class ChannelHandlerForwarder(
    private val internalChannelHandler: ChannelBroadcaster? = null
) : GroupChannelEventAdapter(), ChannelBroadcaster {
    /**
     * A subclass that overrides any of these relays must call super, or the wrapped handler stops
     * receiving that event.
     */
    override fun onFeedbackUpdated(message: BaseMessage) {
        internalChannelHandler?.onFeedbackUpdated(message)
    }


    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
        internalChannelHandler?.onLocalMessageCancelled(canceledMessage)
    }

    override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        internalChannelHandler?.onMessageUpdateAckReceived(channel, message)
    }

    override fun onLocalMessageUpserted(upsertResult: CanceledMessage) {
        internalChannelHandler?.onLocalMessageUpserted(upsertResult)
    }

    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
        internalChannelHandler?.onMessageOffsetTimestampChanged(channel)
    }

    override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {
        internalChannelHandler?.onPollVoteAckReceived(channel, event)
    }
}
