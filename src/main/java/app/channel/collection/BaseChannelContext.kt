/*
 * Describes what caused a collection change: the sync event source and an optional channel event.
 * The trace name and from-event flag both come from the source.
 */
package app.channel.collection

sealed class BaseChannelContext(
    val collectionEventSource: SyncEventType,
    val eventDetail: ChannelEvent?
) : CollectionTraceable {
    override val traceName: String
        get() = collectionEventSource.name

    override val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent

    override fun toString(): String {
        return "BaseChannelContext(collectionEventSource=$collectionEventSource, " +
                "traceName='$traceName', isFromEvent=$isFromEvent)"
    }
}
