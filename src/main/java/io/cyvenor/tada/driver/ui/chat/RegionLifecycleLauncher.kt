/*
 * Passes each region value to a new RegionChangeCollector while owner is at least in state.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class RegionLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ChatActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels a still-running handler when a newer region arrives.
            activity.viewModel.region.collectLatest {
                RegionChangeCollector(activity).onRegionChanged(it)
            }
        }
    }
}
