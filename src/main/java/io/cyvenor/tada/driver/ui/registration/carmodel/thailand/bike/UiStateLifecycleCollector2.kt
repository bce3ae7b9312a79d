/*
 * While the owner's lifecycle is at least the given state, values from ShowHintFlow over
 * viewModel.uiState go to HintCollector for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun RegistrationTHBikeModelActivity.UiStateLifecycleCollector2(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // Collection stops when the lifecycle falls below the state and restarts fresh, so the
        // latest hint is delivered again after every restart.
        ShowHintFlow(viewModel.uiState)
            .distinctUntilChanged()
            .collect(HintCollector(this@UiStateLifecycleCollector2))
    }
}
