/*
 * Callable that reports newly added messages to a channel collection handler. Group handlers
 * receive them only for a GroupChannel and open-channel handlers only for a FeedChannel; any other
 * pairing is ignored. Each branch builds the context type its handler expects from the stored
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

class MessagesAddedDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: SyncEventType,
    private val messages: List<BaseMessage>
) : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        when (handler) {
            is GroupChannelEventHandler -> {
                if (channel is GroupChannel) {
                    // The sending status comes from the first message alone, so messages must be
                    // non-empty here or indexing throws.
                    val context = MessageContext(collectionEventSource, messages[0].sendingStatus)
                    handler.onMessagesAdded(context, channel, messages)
                }
            }

            is OpenChannelEventHandler -> {
                if (channel is FeedChannel) {
                    // Feed channels get a NotificationContext that carries only the source, so an
                    // empty list does not fail on this path.
                    val context = NotificationContext(collectionEventSource)
                    handler.onMessagesAdded(context, channel, messages)
                }
            }
        }
    }
}
