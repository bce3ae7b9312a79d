/*
 * Runs a new ChatDialogCoroutine for the activity on every dialog event from the chat view model.
 */
package io.cyvenor.tada.driver.ui.chat

import kotlinx.coroutines.flow.collectLatest

internal class ChatDialogEventCollector(
    private val activity: ChatActivity,
) {
    suspend fun collect() {
        // If an earlier event's block is still suspended when a new event arrives, collectLatest
        // cancels it.
        activity.viewModel.createChatDialogEvent.collectLatest {
            ChatDialogCoroutine(
                activity = activity
            ).run(it)
        }
    }
}
