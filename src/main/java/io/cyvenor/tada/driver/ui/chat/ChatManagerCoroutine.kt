/*
 * Stores the group channel on the activity and passes it with the chat manager to the adapter, if
 * one exists. It then connects to the chat server, registering the channel handler on success.
 */
package io.cyvenor.tada.driver.ui.chat

import app.channel.GroupChannel

internal class ChatManagerCoroutine(
    private val activity: ChatActivity,
) {
    fun run(item: GroupChannel) {
        activity.groupChannel = item
        activity.chatAdapter?.setChatManager(
            item,
            activity.chatManager
        )

        activity.chatManager.connectChatServer(
            onSuccess = ChatManagerReconnectAction(activity),
        )
    }
}
