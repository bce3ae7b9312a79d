package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Collects approved hourly rental responses while the owner is in the given lifecycle state.
internal suspend fun ApprovedRentalLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) {
    // Cancelled when the owner drops below state; a fresh collector resubscribes each time it
    // returns.
    owner.lifecycle.repeatOnLifecycle(state) {
        ApprovedRentalCollector(
            activity = activity,
        ).collect()
    }
}
