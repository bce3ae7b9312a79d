/*
 * Connects the activity's chat manager to the chat server, registering the channel handler once
 * connection succeeds.
 */
package io.cyvenor.tada.driver.ui.chat

internal class ConnectChatCoroutine(
    private val activity: ChatActivity,
) {

    fun run() {
        activity.chatManager.connectChatServer(
            onSuccess = ReconnectChatAction(activity),
        )
    }
}
