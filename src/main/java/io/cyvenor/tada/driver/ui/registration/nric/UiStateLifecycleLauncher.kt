package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// While the owner is at least in the given state, collects the derived UI state flow into the activity.
suspend fun UiStateLifecycleLauncher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgNRICActivity,
) {
    // Each return to the state reruns this block, so the flow is collected afresh with a newly
    // built collector.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        SaveVisibilityFlow(activity.viewModel.uiState).collect(SaveButtonVisibilityCollector(activity))
    }
}
