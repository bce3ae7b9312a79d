/*
 * Collects the view model's location UI state into a UiStateCollector, but only while the owner's
 * lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 位置情報UiStateのライフサイクル収集用オブジェクト
 */
class LocationUiStateLifecycleJob(private val owner: LifecycleOwner,
                                  private val state: Lifecycle.State,
                                  private val activity: HistoryDetailActivity) {

    suspend fun run() {
        // Suspends until the lifecycle is destroyed, cancelling collection when the state is left
        // and restarting it on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.locationUiState.collect(
                UiStateCollector(activity)
            )
        }
    }
}
