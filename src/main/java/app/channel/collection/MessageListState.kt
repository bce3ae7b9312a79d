/*
 * Holds an editable copy of the message list alongside the upsertToSentMessages list.
 */
package app.channel.collection

import app.message.BaseMessage

internal class MessageListState(
    _messages: List<BaseMessage> = listOf(),
    val upsertToSentMessages: List<BaseMessage> = listOf(),
) {
    val messages: MutableList<BaseMessage> = _messages.toMutableList()
}
