/*
 * Collects the activity's UI state, mapped by CarMakerSelector.select, into CarMakerTextUpdater
 * while the owner's lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class LifecycleUiStateWatcher7(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .uiState
                .mapLatest(CarMakerSelector::select)
                .distinctUntilChanged()
                .collect(CarMakerTextUpdater(activity))
        }
    }
}
