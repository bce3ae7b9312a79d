package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

// While the owner is at least in the given state, hands the latest NRIC state to the activity.
suspend fun NricStateLifecycleLauncher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgNRICActivity,
) {
    // Collection stops when the owner drops below the state and restarts on return; this call
    // suspends until the owner is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels any unfinished handling of the previous state once a newer one
        // arrives.
        activity.viewModel.nricUiState.collectLatest(NricEditCollector(activity))
    }
}
