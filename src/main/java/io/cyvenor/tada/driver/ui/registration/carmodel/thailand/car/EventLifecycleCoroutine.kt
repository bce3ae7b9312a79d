/*
 * Updates the activity's engine make text from the view model's UI state while the lifecycle stays
 * at least at the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun EventLifecycleCoroutine(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {

    // Suspends until the lifecycle is destroyed, and restarts collection each time the state is
    // reached again.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        EngineMakeFlow(activity.viewModel.uiState)
            .collect(EngineMakeTextCollector(activity))
    }
}
