/*
 * While the lifecycle is in the given state, feeds the view model's uiState through
 * CarMakerEditFlow into CarMakerTextCollector. Collection restarts each time the owner re-enters
 * that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.repeatOnLifecycle

class WatchOnLifecycleBlock11(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun observe() = owner.lifecycle.repeatOnLifecycle(state) {
        CarMakerEditFlow(activity.viewModel.uiState).collect(CarMakerTextCollector(activity))
    }
}
