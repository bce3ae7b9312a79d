/*
 * Disconnects the activity's chat manager from the chat server, passing no callback.
 */
package io.cyvenor.tada.driver.ui.chat

internal class DisconnectChatCoroutine(
    private val activity: ChatActivity,
) {

    fun run() {
        activity.chatManager.disconnectChatServer()
    }
}
