/*
 * Generic listener for channel and message events. C, CC and MC tie each event to one channel type
 * and its context types, so implementers receive typed arguments.
 */
package app.callback

import app.channel.BaseChannel
import app.channel.collection.BaseChannelContext
import app.channel.collection.BaseMessageContext
import app.message.BaseMessage

interface ChannelCollectionHandler<C : BaseChannel, CC : BaseChannelContext, MC: BaseMessageContext> {
    fun onChannelUpdated(context: CC, channel: C)
    fun onChannelDeleted(context: CC, channelUrl: String)
    /**
     * This is the only member here that takes no arguments.
     */
    fun onHugeGapDetected()
    fun onMessagesAdded(context: MC, channel: C, messages: List<BaseMessage>)
    fun onMessagesUpdated(context: MC, channel: C, messages: List<BaseMessage>)
    fun onMessagesDeleted(context: MC, channel: C, messages: List<BaseMessage>)
}
