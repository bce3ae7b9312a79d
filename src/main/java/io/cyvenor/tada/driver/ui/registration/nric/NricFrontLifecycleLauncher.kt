/*
 * Starts a new NricFrontStateCollector whenever the owner's lifecycle reaches the given state and
 * cancels it when the lifecycle drops below; launch returns only once destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class NricFrontLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationNRICActivity
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            NricFrontStateCollector(activity).collect()
        }
    }
}
