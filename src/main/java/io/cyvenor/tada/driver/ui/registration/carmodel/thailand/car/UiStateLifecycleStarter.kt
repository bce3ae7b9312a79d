/*
 * Ties collection of the activity view model's uiState, through HorsePowerDisabledFlow into
 * RegistrationOffCollector3, to the owner's lifecycle so it runs only while that state holds.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches the given state.
    suspend fun start() {
        // This call suspends until the owner is destroyed, so start() needs its own coroutine.
        owner.lifecycle.repeatOnLifecycle(state) {
            HorsePowerDisabledFlow(activity.viewModel.uiState)
                .collect(RegistrationOffCollector3(activity))
        }
    }
}
