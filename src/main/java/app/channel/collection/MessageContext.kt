/*
 * A message context that also records the sending status of the affected messages and prints it
 * before the parent's text.
 */
package app.channel.collection

import app.message.SendingStatus

class MessageContext(
    collectionEventSource: SyncEventType,
    val messagesSendingStatus: SendingStatus
) : BaseMessageContext(collectionEventSource) {
    override fun toString(): String {
        return "MessageContext(messagesSendingStatus=$messagesSendingStatus) ${super.toString()}"
    }
}
