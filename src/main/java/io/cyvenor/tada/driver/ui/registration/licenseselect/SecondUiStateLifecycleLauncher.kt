/*
 * Maps each UI state with SaveButtonVisibilityMapper and passes the results to
 * SaveButtonVisibilityCollector, but only while the owner is at least in the given lifecycle
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun SecondUiStateLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgPdvlOrTdvlActivity,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // distinctUntilChanged lets a mapped value through only when it differs from the one
        // before, so repeated equal results reach the collector once.
        activity.viewModel.uiState
            .mapLatest(SaveButtonVisibilityMapper()::invoke)
            .distinctUntilChanged()
            .collect(SaveButtonVisibilityCollector(activity))
    }
}
