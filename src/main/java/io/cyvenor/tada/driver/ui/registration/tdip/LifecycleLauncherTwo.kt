/*
 * Derives plate-number editability from the view model's UI state and passes changes to the
 * activity while the owner is at least in lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun LifecycleLauncherTwo(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    activity: RegistrationTdipActivity,
) = owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // Each return to lifecycleState builds a fresh chain, so its first mapped value is passed on
    // even when it equals the value from before the stop.
    activity.viewModel
        .uiState
        .mapLatest(EditableStateMapper())
        .distinctUntilChanged()
        .collect(PlateNumberEditableCollector(activity))
}
