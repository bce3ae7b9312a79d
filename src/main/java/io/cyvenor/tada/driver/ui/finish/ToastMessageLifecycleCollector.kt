/*
 * Hands each toast message event from the view model to the activity's handleToastMessage while
 * the lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ToastMessageLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultActivity
) {
    suspend fun observe() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels a still-running handler when a newer message arrives, so only the
        // latest one is sure to finish.
        activity.viewModel.toastMessageEvent.collectLatest { activity.handleToastMessage(it) }
    }
}
