package app.channel.collection

/**
 * eventDetail defaults to EmptyEventC for triggers that carry no event.
 */
internal class GroupChannelContext(
    collectionEventSource: SyncEventType,
    eventDetail: ChannelEvent = ChannelEvent.EmptyEventC
) : BaseChannelContext(collectionEventSource, eventDetail) {

    override fun toString(): String = "GroupChannelContext() ${super.toString()}"
}
