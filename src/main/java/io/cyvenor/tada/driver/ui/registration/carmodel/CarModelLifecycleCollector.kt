/*
 * Reruns car model state collection whenever the owner reaches the given lifecycle state and
 * cancels it below that state; run suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarModelLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            CarModelStateCollector(activity).run()
        }
    }
}
