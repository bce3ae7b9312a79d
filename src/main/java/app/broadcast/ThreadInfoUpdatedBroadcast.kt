package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel
import app.command.ThreadInfoCommand

internal class ThreadInfoUpdatedBroadcast(
    private val channel: BaseChannel,
    private val threadInfoCommand: ThreadInfoCommand
) : (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Only the command's thread info update event reaches handlers, not the command itself.
        handler.onThreadInfoUpdated(channel, threadInfoCommand.threadInfoUpdateEvent)
    }
}
