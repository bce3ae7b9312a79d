package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Collects the view model's UI state while the owner's lifecycle is at least [state]. */
internal suspend fun LifecycleUiStateCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // This block is cancelled when the lifecycle falls below state and started again on return, so
    // collection restarts each time.
    EngineCcFlowMapper(activity.viewModel.uiState)
        .collect(EngineCcRegistrationCollector(activity))
}
