/*
 * While the owner's lifecycle is at least the given state, pipes the activity view model's UI
 * state through CarColourListFlow into ColourListCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarMakerLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend fun watch() {
        // repeatOnLifecycle starts this block on reaching the state and cancels it on dropping
        // below, so watch suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarColourListFlow(activity.viewModel.uiState)
                .collect(ColourListCollector(activity))
        }
    }
}
