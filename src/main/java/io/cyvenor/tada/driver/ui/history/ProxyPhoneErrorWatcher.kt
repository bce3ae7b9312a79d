package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Hands each ride whose proxy phone failed to the call-options dialog while the owner is at least in the given state.
 */
class ProxyPhoneErrorWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: HistoryDetailActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.proxyPhoneErrorPopup.collect(RideDetailCollector(activity))
        }
    }
}
