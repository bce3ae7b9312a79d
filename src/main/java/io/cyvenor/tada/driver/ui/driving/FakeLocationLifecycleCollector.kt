/*
 * Collects fakeLocationDetected only while the lifecycle is at least the given state.
 * repeatOnLifecycle cancels collection below that state and restarts it on return, and each
 * emitted value is ignored.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FakeLocationLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.fakeLocationDetected.collectLatest { activity.handleFakeLocationDetected() }
}
