package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// While the owner is at least in the given state, collects the derived UI state flow into the activity.
suspend fun AltUiStateLifecycleLauncher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgNRICActivity,
) {
    // Plain collect finishes handling each value before taking the next, unlike the NRIC
    // launcher's collectLatest.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        InputVisibleFlow(activity.viewModel.uiState).collect(InputGroupVisibilityCollector(activity))
    }
}
