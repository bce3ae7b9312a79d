package io.cyvenor.tada.driver.ui.chat

/**
 * A message still on its way out; when the send fails, the list swaps it for its failed form.
 */
interface FailedMessageProvider {
    fun toFailedMessage(): ChatMessage
}
