/*
 * Drives the sample image visibility from the view model's UI state, collecting only while the
 * owner is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Suppress("SpellCheckingInspection")
suspend fun UiStateRenderLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {

    // Suspends the caller until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        SampleLayoutVisibilityFlow(activity.viewModel.uiState).collect(
            SampleImageVisibilityCollector(
                activity
            )
        )
    }


}
