/*
 * Rebinds the engine type spinner whenever that part of the view model's UI state changes, but
 * only while the lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun watchOnLifecycleCollector(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationKHTukTukDetailsActivity) {
    // Collection stops when the lifecycle drops below the state and restarts when it comes back.
    // The call suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // distinctUntilChanged skips rebinding when only other fields change, and collectLatest
        // cancels an unfinished bind when a newer state arrives.
        activity.viewModel.uiState
            .map { engineTypeUiStateMapper(it) }
            .distinctUntilChanged()
            .collectLatest { engineTypeSpinnerBinder(activity, it) }
    }
}
