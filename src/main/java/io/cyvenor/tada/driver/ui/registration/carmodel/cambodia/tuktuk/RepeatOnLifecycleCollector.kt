/*
 * Maps the activity's UI state with documentSavedMapper and hands each changed result to
 * NextStepCollector, only while the owner is at least at the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RepeatOnLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHTukTukDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // Equal consecutive mapped values are dropped, so NextStepCollector sees a value again
        // only after it changes.
        activity.viewModel.uiState
            .mapLatest(::documentSavedMapper)
            .distinctUntilChanged()
            .collect(NextStepCollector(activity))
    }
}
