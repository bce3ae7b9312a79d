package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects auto dispatch failures with [ApprovalResultCollector] while the lifecycle is at least in [state].
 */
class ReceivingActivityAutoDispatchWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke() {
        // Collection stops when the lifecycle drops below state and restarts on return, creating a
        // new error handler each time.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.receivingViewModel.onChangeAutoDispatchFailed.collect(
                ApprovalResultCollector(activity)
            )
        }
    }
}
