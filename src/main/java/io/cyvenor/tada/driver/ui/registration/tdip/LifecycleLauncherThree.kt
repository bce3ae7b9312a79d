/*
 * Drives save-button visibility from the view model's UI state while the owner is at least in
 * lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun LifecycleLauncherThree(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    activity: RegistrationTdipActivity,
) = owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // distinctUntilChanged keeps equal consecutive values from reaching
    // SaveButtonVisibilityCollector, and mapLatest cancels a slow mapping once a newer state
    // arrives.
    activity.viewModel
        .uiState
        .mapLatest(SaveButtonVisibilityMapper())
        .distinctUntilChanged()
        .collect(SaveButtonVisibilityCollector(activity))
}
