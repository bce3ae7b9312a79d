/*
 * Runs ObserveUiStateForVehicleIdentification under repeatOnLifecycle. Each time the owner reaches
 * the given state a new instance starts collecting, and it is cancelled when the owner drops below
 * that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveUiStateLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ObserveUiStateForVehicleIdentification(activity)()
        }
    }
}
