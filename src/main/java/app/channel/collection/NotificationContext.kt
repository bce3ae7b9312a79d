/*
 * A message context for notification changes that carries only the sync event source.
 */
package app.channel.collection

class NotificationContext(
    collectionEventSource: SyncEventType
) : BaseMessageContext(collectionEventSource) {
    override fun toString(): String {
        return "NotificationContext() ${super.toString()}"
    }
}
