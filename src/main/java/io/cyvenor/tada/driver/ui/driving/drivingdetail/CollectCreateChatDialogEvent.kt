/*
 * Collects the view model's chat-dialog creation events and passes each one to
 * ShowChatDialogHandler. collectLatest cancels a handler that is still running when a newer event
 * arrives.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CollectCreateChatDialogEvent(
    private val activity: DrivingDetailActivity,
) {
    suspend fun CoroutineScope.collect() {
        activity.viewModel.createChatDialogEvent.collectLatest(
            ShowChatDialogHandler(activity)::handle,
        )
    }
}
