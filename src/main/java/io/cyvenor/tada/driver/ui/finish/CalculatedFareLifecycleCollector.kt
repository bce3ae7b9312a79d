/*
 * Feeds the view model's calculated-total-fare events to a TotalFareCollector while the owner's
 * lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CalculatedFareLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, and each time the state is re-entered a fresh
     * TotalFareCollector is built.
     */
    suspend fun observe() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel.calculatedTotalFareFromAvailableFareUiEvent.collect(
            TotalFareCollector(activity)
        )
    }
}
