/*
 * Collects the activity's view-model UI state while the owner is at least at the given state,
 * mapping it with InputFieldStateCollector and passing changed results to
 * CarSelectionVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun MappedUiStateLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHTukTukDetailsActivity
) {
    // The block restarts on each return to the state and suspends the caller until the lifecycle
    // is destroyed; distinctUntilChanged skips consecutive equal values.
    owner.lifecycle.repeatOnLifecycle(state) {
        // The mapped state flow is wrapped before it is collected.
        NonNullFlow(
            activity.viewModel.uiState
                .mapLatest(InputFieldStateCollector()::invoke)
                .distinctUntilChanged()
        ).collect(CarSelectionVisibilityCollector(activity))
    }
}
