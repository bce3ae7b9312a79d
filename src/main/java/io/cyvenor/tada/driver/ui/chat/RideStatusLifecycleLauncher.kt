/*
 * Passes each ride status to a new RideStatusCollector while owner is at least in state.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class RideStatusLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // A newer status cancels a handler that is still running for the previous one.
            activity.viewModel.rideStatus.collectLatest {
                RideStatusCollector(activity).onRideStatusChanged(it)
            }
        }
    }
}
