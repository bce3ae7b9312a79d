package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Collects the daily health declaration flow while the owner is in the given lifecycle state.
internal suspend fun ShowDeclarationLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) {
    // Suspends until the owner is destroyed; collection stops below state and restarts on return.
    owner.lifecycle.repeatOnLifecycle(state) {
        DailyHealthDeclarationCollector(
            activity = activity,
        ).collect()
    }
}
