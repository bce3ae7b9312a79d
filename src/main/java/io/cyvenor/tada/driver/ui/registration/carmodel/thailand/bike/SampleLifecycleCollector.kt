/*
 * While the owner's lifecycle is at least the given state, values from ShowErrorFlowAdapter over
 * viewModel.uiState go to ErrorCollector for this activity, and the call suspends until the
 * lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.ShowErrorFlowAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun RegistrationTHBikeModelActivity.SampleLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // Each restart builds a new chain, so distinctUntilChanged delivers the current value once
        // again and then skips equal repeats.
        ShowErrorFlowAdapter(viewModel.uiState)
            .distinctUntilChanged()
            .collect(ErrorCollector(this@SampleLifecycleCollector))
    }
}
