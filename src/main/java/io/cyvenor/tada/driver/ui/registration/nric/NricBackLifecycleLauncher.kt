/*
 * Runs a fresh NricBackStateCollector each time the owner's lifecycle reaches the given state and
 * cancels it when the lifecycle falls below; launch suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class NricBackLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationNRICActivity
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            NricBackStateCollector(activity).collect()
        }
    }
}
