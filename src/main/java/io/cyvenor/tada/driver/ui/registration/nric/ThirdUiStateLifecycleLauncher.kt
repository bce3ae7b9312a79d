package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// While the owner is at least in the given state, collects the derived UI state flow into the activity.
suspend fun ThirdUiStateLifecycleLauncher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgNRICActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // The block is cancelled below the state, so the OblaVo content stops updating while the
        // owner is in the background.
        OblaVoUiFlow(activity.viewModel.uiState).collect(OblaVoContentCollector(activity))
    }
}
