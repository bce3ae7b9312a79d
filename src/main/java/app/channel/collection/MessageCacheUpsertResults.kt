/*
 * Records the messages one cache upsert added, updated or deleted, tagged with the sync event type
 * that caused it. Only the deleted list can grow after construction.
 */
package app.channel.collection

import app.message.BaseMessage

internal class MessageCacheUpsertResults(
    val collectionEventSource: SyncEventType,
    val addedMessages: List<BaseMessage> = listOf(),
    val updatedMessages: List<BaseMessage> = listOf(),
    var deletedMessages: List<BaseMessage> = listOf(),
) {
    fun addDeletedMessages(deletedMessages: List<BaseMessage>) {
        // Returns early so that an empty input does not trigger a rebuild of the list.
        if (deletedMessages.isEmpty()) return

        // Merging through a set drops duplicates by equality. Existing entries keep their order,
        // and new ones follow in input order.
        this.deletedMessages = this.deletedMessages.toMutableSet()
            .also { it.addAll(deletedMessages) }
            .toList()
    }

    fun hasChanges() = addedMessages.isNotEmpty() || updatedMessages.isNotEmpty() || deletedMessages.isNotEmpty()

    override fun toString(): String {
        return "MessageCacheUpsertResults{" +
                "collectionEventSource=$collectionEventSource" +
                ", addedMessages=$addedMessages" +
                ", updatedMessages=$updatedMessages" +
                ", deletedMessages=$deletedMessages" +
                '}'
    }
}
