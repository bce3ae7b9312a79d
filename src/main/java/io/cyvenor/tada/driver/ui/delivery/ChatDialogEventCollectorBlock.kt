/*
 * Shows a chat dialog for each chat-dialog event the delivery view model emits.
 */
package io.cyvenor.tada.driver.ui.delivery

import kotlinx.coroutines.flow.collectLatest

internal class ChatDialogEventCollectorBlock(
    private val activity: DeliveryActivity
) {
    suspend fun collect() {
        // collectLatest cancels a handle call that is still running when a newer event arrives,
        // and one handler instance serves every event.
        activity.deliveryViewModel.createChatDialogEvent.collectLatest(
            ChatDialogRequestHandler(activity)::handle
        )
    }
}
