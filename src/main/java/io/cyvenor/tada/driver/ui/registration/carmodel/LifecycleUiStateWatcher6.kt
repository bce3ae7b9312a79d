/*
 * Pushes the activity's UI state, mapped by CarModelTextMapper, to CarModelTextEmitter while the
 * owner's lifecycle is at least the given state, and restarts collection on each re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class LifecycleUiStateWatcher6(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .uiState
                .mapLatest(CarModelTextMapper())
                .distinctUntilChanged()
                .collect(CarModelTextEmitter(activity))
        }
    }
}
