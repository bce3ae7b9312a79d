package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Runs the collector each time the owner reaches the given lifecycle state.
internal suspend fun ObserveLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) {
    // Cancelled when the owner drops below state and restarted on return, so every run builds a
    // fresh collector.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.rideViewModel.onChangeAutoDispatchFailed.collect(ApprovalResultCollector(activity))
    }
}
