package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Hands the proxy phone numbers to the call handler while the owner is at least in the given state.
 */
class ProxyPhoneResponseWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: HistoryDetailActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.proxyPhoneResponse.collect(CallPhoneHandler(activity))
        }
    }
}
