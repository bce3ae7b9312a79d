/*
 * Collects the view model's proxyPhoneResponse flow into CallPhoneCollector while owner is at
 * least in state.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ProxyPhoneResponseLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {
    suspend fun run() {
        // Collection stops below state and restarts with a new collector on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.proxyPhoneResponse.collect(
                CallPhoneCollector(activity)
            )
        }
    }
}
