/*
 * Wraps a sync source and an event detail, which defaults to ChannelEvent.None, in
 * BaseChannelContext, and prefixes the class name to the base toString.
 */
package app.channel.collection

class FeedChannelContext @JvmOverloads constructor(collectionEventSource: SyncEventType, eventDetail: ChannelEvent = ChannelEvent.None) :
    BaseChannelContext(
        collectionEventSource,
        eventDetail
    ) {
    override fun toString(): String {
        return "FeedChannelContext() " + super.toString()
    }
}
