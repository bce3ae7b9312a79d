package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Collects the view model's UI state while the owner's lifecycle is at least [state]. */
internal suspend fun LifecycleSpinnerCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // This block is cancelled when the lifecycle falls below state and relaunched on return, so
    // collection begins again from scratch.
    EngineCcFlow(activity.viewModel.uiState)
        .collect(EngineCcTextCollector(activity))
}
