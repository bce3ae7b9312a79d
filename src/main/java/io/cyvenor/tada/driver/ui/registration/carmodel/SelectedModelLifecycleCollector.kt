/*
 * Restarts selected model state collection each time the owner reaches the given lifecycle state
 * and cancels it below that state; run suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SelectedModelLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            SelectedModelStateCollector(activity).run()
        }
    }
}
