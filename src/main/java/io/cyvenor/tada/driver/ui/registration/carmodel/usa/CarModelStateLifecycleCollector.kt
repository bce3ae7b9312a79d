/*
 * Keeps a CarModelStateCollector running only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarModelStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun run() {
        // Each re-entry into state builds a fresh collector, and leaving state cancels the old
        // one.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarModelStateCollector(activity).run()
        }
    }
}
