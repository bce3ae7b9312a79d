/*
 * Calls the activity's showProgress or hideProgress from the loading flag of the view model's UI
 * state while the lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map

internal suspend fun uiStateWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleElectronicMarkingsActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // Nothing filters repeats here, so every state emission calls showProgress or hideProgress
        // again, even when loading is unchanged.
        activity.viewModel.uiState
            .map { it.loading }
            .collect { loading: Boolean ->
                with(activity) {
                    if (loading) {
                        showProgress()
                    } else {
                        hideProgress()
                    }
                }
            }
    }
}
