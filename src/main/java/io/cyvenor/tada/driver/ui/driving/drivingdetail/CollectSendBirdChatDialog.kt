/*
 * Collects the view model's sendBirdChatDialog flow and passes each value to
 * ChatDialogCollector.collect. A call that is still running is cancelled when a newer value
 * arrives.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CollectSendBirdChatDialog(
    private val activity: DrivingDetailActivity,
) {
    suspend fun CoroutineScope.collect() {
        activity.viewModel.sendBirdChatDialog.collectLatest(
            ChatDialogCollector(activity)::collect,
        )
    }
}
