package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Hands the proxy phone loading flag to the overlay while the owner is at least in the given state.
 */
class ProxyPhoneLoadingWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: HistoryDetailActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.showProxyPhoneLoadingIndicator.collect(VisibilityCollector(activity))
        }
    }
}
