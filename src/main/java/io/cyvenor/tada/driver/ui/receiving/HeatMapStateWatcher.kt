/*
 * Collects heatmap button state while the view lifecycle is at least the given state, and restarts
 * on each re-entry.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReceivingDetailFragment.HeatMapStateWatcher(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingViewModel.heatMapButtonStateFlow.collect(HeatMapStateCollector(this@HeatMapStateWatcher))
    }
}
