/*
 * Callable handed to channel collection handlers to report a deleted channel by URL. It builds a
 * context of the handler's own kind from the stored source and event, then calls that handler's
 * onChannelDeleted with the stored URL.
 */
package app.channel.collection

import app.callback.ChannelCollectionHandler
import app.callback.GroupChannelEventHandler
import app.callback.OpenChannelEventHandler

class ChannelDeletedDispatcher(
    private val collectionEventSource: SyncEventType,
    private val channelEvent: ChannelEvent,
    private val channelUrl: String
) : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        // A handler of neither type receives no call.
        when (handler) {
            is GroupChannelEventHandler -> {
                val context = GroupChannelContext(collectionEventSource, channelEvent)
                handler.onChannelDeleted(context, channelUrl)
            }

            is OpenChannelEventHandler -> {
                val context = FeedChannelContext(collectionEventSource, channelEvent)
                handler.onChannelDeleted(context, channelUrl)
            }
        }
    }
}
