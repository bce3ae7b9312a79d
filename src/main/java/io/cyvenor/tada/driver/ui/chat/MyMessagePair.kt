/*
 * Pairs a chat message with an integer index.
 */
package io.cyvenor.tada.driver.ui.chat

data class MyMessagePair(val index: Int, val message: ChatMessage)
