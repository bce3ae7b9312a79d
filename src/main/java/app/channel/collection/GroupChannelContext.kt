package app.channel.collection

/**
 * eventDetail defaults to None for triggers that carry no event.
 */
class GroupChannelContext(
    collectionEventSource: SyncEventType,
    eventDetail: ChannelEvent = ChannelEvent.None
) : BaseChannelContext(collectionEventSource, eventDetail) {

    override fun toString(): String = "GroupChannelContext() ${super.toString()}"
}
