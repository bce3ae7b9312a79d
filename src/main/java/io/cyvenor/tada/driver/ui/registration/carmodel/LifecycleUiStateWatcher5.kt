/*
 * Binds the activity's UI state, mapped by EngineTypeStateCollector and deduplicated, to
 * EngineTypeSpinnerBinder whenever the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class LifecycleUiStateWatcher5(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .uiState
                .mapLatest(EngineTypeStateCollector())
                .distinctUntilChanged()
                .collectLatest(EngineTypeSpinnerBinder(activity)::emit)
        }
    }
}
