/*
 * Callable that reports updated messages to a channel collection handler. A group handler is
 * called only when the channel is a GroupChannel and an open-channel handler only when it is a
 * FeedChannel; other combinations do nothing. Each call gets a context built from the stored
 * source.
 */
package app.channel.collection

import app.callback.ChannelCollectionHandler
import app.callback.GroupChannelEventHandler
import app.callback.OpenChannelEventHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.message.BaseMessage

class MessagesUpdatedDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: SyncEventType,
    private val messages: List<BaseMessage>
) : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        when (handler) {
            is GroupChannelEventHandler -> {
                if (channel is GroupChannel) {
                    // The context's sending status is taken from messages[0], which requires at
                    // least one message in the list.
                    val context = MessageContext(collectionEventSource, messages[0].sendingStatus)
                    handler.onMessagesUpdated(context, channel, messages)
                }
            }

            is OpenChannelEventHandler -> {
                if (channel is FeedChannel) {
                    // For feed channels the context is a NotificationContext built from the source
                    // only.
                    val context = NotificationContext(collectionEventSource)
                    handler.onMessagesUpdated(context, channel, messages)
                }
            }
        }
    }
}
