/*
 * Collects longRidePushUiState while the lifecycle is at least the given state. It builds a new
 * LongRidePushCollector for every emitted value and invokes it with that value.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LongRidePushLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.longRidePushUiState.collectLatest { LongRidePushCollector(activity)(it) }
}
