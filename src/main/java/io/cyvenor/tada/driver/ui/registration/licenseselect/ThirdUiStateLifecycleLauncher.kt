/*
 * Maps each UI state with RegistrationInputVisibilityMapper and passes changed results to
 * InputVisibilityCollector, but only while the owner is at least in the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun ThirdUiStateLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgPdvlOrTdvlActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // This block runs again on every re-entry into state, so each run builds a fresh mapper
        // and collector.
        activity.viewModel.uiState
            .mapLatest(RegistrationInputVisibilityMapper()::invoke)
            .distinctUntilChanged()
            .collect(InputVisibilityCollector(activity))
    }
}
