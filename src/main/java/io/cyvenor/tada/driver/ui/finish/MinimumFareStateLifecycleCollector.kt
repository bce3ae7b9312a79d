/*
 * Passes minimum-fare input state updates to a MinimumFareCollector while the owner's lifecycle is
 * at least the given state.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.drop

/**
 * 최소 요금 입력 상태 수집 (첫 값 제외)
 */
class MinimumFareStateLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultActivity
) {
    suspend fun observe() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // The drop applies per collection, so the first value is skipped again after every
        // lifecycle restart, not just the first start.
        activity.viewModel.inputMinimumFareState.drop(1).collect(
            MinimumFareCollector(activity)
        )
    }
}
