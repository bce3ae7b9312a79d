package app.message2

import app.message.BaseMessage

data class MessagesResult(
    val messages: List<BaseMessage>,
    val hasNext: Boolean? = null, // remote message list has next or not
    val isContinuous: Boolean? = null, // remote messages are continuous after last cache messages
) {
    override fun toString(): String {
        // Prints only the message count, so logging a result never dumps every message.
        return "messages: ${messages.size}, hasNext: $hasNext, isContinuous: $isContinuous"
    }
}
