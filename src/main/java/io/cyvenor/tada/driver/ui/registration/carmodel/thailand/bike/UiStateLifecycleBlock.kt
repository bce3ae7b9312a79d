/*
 * Feeds the view model's uiState, through FlowCollectingUiStateJob, into a
 * SaveButtonEnabledCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.SaveButtonEnabledCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleBlock(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity
) {
    // Suspends the caller until the lifecycle is destroyed, so this needs its own coroutine.
    owner.lifecycle.repeatOnLifecycle(state) {
        FlowCollectingUiStateJob(activity.viewModel.uiState).collect(
            SaveButtonEnabledCollector(activity)
        )
    }
}
