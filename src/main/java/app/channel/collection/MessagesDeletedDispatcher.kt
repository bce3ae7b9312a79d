/*
 * Callable that reports deleted messages to a channel collection handler. GroupChannel deletions
 * go only to group handlers and FeedChannel deletions only to open-channel handlers; a mismatched
 * pair makes no call. The context passed depends on the branch taken.
 */
package app.channel.collection

import app.callback.ChannelCollectionHandler
import app.callback.GroupChannelEventHandler
import app.callback.OpenChannelEventHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.message.BaseMessage

class MessagesDeletedDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: SyncEventType,
    private val messages: List<BaseMessage>
) : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        when (handler) {
            is GroupChannelEventHandler -> {
                if (channel is GroupChannel) {
                    // Only the first message's sendingStatus goes into the context, so an empty
                    // list throws on this path.
                    val context = MessageContext(collectionEventSource, messages[0].sendingStatus)
                    handler.onMessagesDeleted(context, channel, messages)
                }
            }

            is OpenChannelEventHandler -> {
                if (channel is FeedChannel) {
                    // This context holds just the event source; no message data is read before the
                    // call.
                    val context = NotificationContext(collectionEventSource)
                    handler.onMessagesDeleted(context, channel, messages)
                }
            }
        }
    }
}
