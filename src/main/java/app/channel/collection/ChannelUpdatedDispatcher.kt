/*
 * Callable that reports an updated channel to a channel collection handler, matching handler and
 * channel kinds. Group handlers get only GroupChannel updates and open-channel handlers only
 * FeedChannel updates, each with its own context type.
 */
package app.channel.collection

import app.callback.ChannelCollectionHandler
import app.callback.GroupChannelEventHandler
import app.callback.OpenChannelEventHandler
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel

class ChannelUpdatedDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: SyncEventType,
    private val channelEvent: ChannelEvent
) : (ChannelCollectionHandler<*, *, *>) -> Unit {

    override operator fun invoke(handler: ChannelCollectionHandler<*, *, *>) {
        when (handler) {
            is GroupChannelEventHandler -> {
                // Any other pairing of handler and channel kind is a no-op; this check also
                // smart-casts channel for the call below.
                if (channel is GroupChannel) {
                    val context = GroupChannelContext(collectionEventSource, channelEvent)
                    handler.onChannelUpdated(context, channel)
                }
            }

            is OpenChannelEventHandler -> {
                if (channel is FeedChannel) {
                    val context = FeedChannelContext(collectionEventSource, channelEvent)
                    handler.onChannelUpdated(context, channel)
                }
            }
        }
    }
}
