package app.broadcast

import app.callback.ChannelEventAdapter

internal class ChannelDeletedBroadcast(private val payload: ChannelEventPayload) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Handlers get only the url and type from the payload, not a channel object.
        handler.onChannelDeleted(payload.channelUrl, payload.channelType)
    }
}
