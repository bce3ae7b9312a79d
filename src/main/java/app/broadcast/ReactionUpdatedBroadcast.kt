package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel
import app.command.MessageReactionEvent

internal class ReactionUpdatedBroadcast(private val channel: BaseChannel, private val messageReactionEvent: MessageReactionEvent) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Handlers receive only the inner reactionEvent, not the whole MessageReactionEvent
        // command.
        handler.onReactionUpdated(channel, messageReactionEvent.reactionEvent)
    }
}
