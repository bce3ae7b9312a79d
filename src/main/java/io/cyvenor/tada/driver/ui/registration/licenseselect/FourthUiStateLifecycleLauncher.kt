/*
 * Maps each UI state with OblaVoUiModelLoader and hands changed results to OblaVoViewCollector,
 * but only while the owner stays at least in the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun FourthUiStateLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgPdvlOrTdvlActivity,
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // mapLatest cancels a mapping that is still running once a newer state arrives, so only
        // the newest state's model is emitted.
        activity.viewModel.uiState
            .mapLatest { it.OblaVoUiModelLoader() }
            .distinctUntilChanged()
            .collect(OblaVoViewCollector(activity))
    }
}
