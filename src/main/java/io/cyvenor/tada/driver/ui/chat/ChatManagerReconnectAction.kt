/*
 * Success callback that registers the activity's channel handler after the chat server connects.
 */
package io.cyvenor.tada.driver.ui.chat

internal class ChatManagerReconnectAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        activity.registerChannelHandler()
    }
}
