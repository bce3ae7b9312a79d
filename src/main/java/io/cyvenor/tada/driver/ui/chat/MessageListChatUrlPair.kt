/*
 * Holds a message list together with the chat URL it belongs to.
 */
package io.cyvenor.tada.driver.ui.chat

data class MessageListChatUrlPair(
    val messageList: List<ChatMessage>,
    val chatUrl: String
)
