/*
 * Feeds the view model's callPhone flow to PhoneCallCollector while owner is at least in state.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CallPhoneLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, and builds a new collector on each restart.
     */
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.callPhone.collect(PhoneCallCollector(activity))
        }
    }
}
