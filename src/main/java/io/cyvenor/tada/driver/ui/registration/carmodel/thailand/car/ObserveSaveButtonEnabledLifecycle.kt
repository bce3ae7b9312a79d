/*
 * Restarts save-button observation whenever the owner's lifecycle reaches the given state.
 * repeatOnLifecycle cancels it below that state, and invoke suspends until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveSaveButtonEnabledLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // A fresh observer is built on every restart, so it keeps no state between restarts.
            ObserveUiStateForSaveButtonEnabled(activity)()
        }
    }
}
