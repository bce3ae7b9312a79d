/*
 * Runs a new CarColorEnabledCollector for the activity whenever the owner's lifecycle reaches the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarColorEnabledLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun run() {
        // The block is cancelled when the lifecycle falls below state and restarted on return; run
        // suspends until destruction.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarColorEnabledCollector(activity).run()
        }
    }
}
