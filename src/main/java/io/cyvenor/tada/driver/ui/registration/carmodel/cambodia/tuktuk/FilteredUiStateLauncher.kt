/*
 * Collects the activity's view-model UI state while the owner is at least at the given lifecycle
 * state, mapping each state through SearchInputStateProvider and passing changed results to
 * CarFieldResetCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun FilteredUiStateLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHTukTukDetailsActivity
) {
    // The block restarts each time the owner reaches the state and is cancelled when it drops
    // below; mapLatest drops stale mappings and distinctUntilChanged skips repeats.
    owner.lifecycle.repeatOnLifecycle(state) {
        // The mapped state flow is wrapped before it is collected.
        NullFlow(
            activity.viewModel.uiState
                .mapLatest(SearchInputStateProvider()::invoke)
                .distinctUntilChanged()
        ).collect(CarFieldResetCollector(activity))
    }
}
