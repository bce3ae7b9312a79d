/*
 * Sealed base for collection event contexts: it reports the stored sync event's name as its trace
 * name and forwards that event's from-event flag.
 */
package app.channel.collection

sealed class BaseMessageContext(
    val collectionEventSource: SyncEventType
) : CollectionTraceable {
    override val traceName: String
        get() = collectionEventSource.name

    override val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent

    override fun toString(): String {
        // Both traceName and isFromEvent are derived from collectionEventSource.
        return "BaseMessageContext(collectionEventSource=$collectionEventSource, traceName='$traceName', isFromEvent=$isFromEvent)"
    }
}
