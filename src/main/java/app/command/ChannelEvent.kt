/*
 * Wraps an incoming SYEV command and parses its JSON into a channel event payload.
 */
package app.command

import app.broadcast.ChannelEventCategory
import app.broadcast.ChannelEventPayload
import app.chatmain.SendbirdContext
import app.protocol.CommandType

internal class ChannelEvent(context: SendbirdContext, payload: String) : CommandBase(CommandType.SYEV, payload) {

    val channelEvent = ChannelEventPayload(context, json)

    /**
     * A channel is required for every category except CHANNEL_DELETED.
     */
    override val isChannelRequired: Boolean
        get() = channelEvent.category != ChannelEventCategory.CHANNEL_DELETED
}
