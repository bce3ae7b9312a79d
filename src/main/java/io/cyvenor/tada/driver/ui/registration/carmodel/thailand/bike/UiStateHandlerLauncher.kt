/*
 * Keeps the activity's save button text in sync with the view model's UI state while the owner is
 * at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.SaveButtonTextCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Suppress("SpellCheckingInspection")
suspend fun UiStateHandlerLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {

    // Cancels the collection below the state and restarts it on re-entry.
    owner.lifecycle.repeatOnLifecycle(state) {
        SaveButtonTextFlow(activity.viewModel.uiState).collect(
            SaveButtonTextCollector(activity)
        )

    }


}
