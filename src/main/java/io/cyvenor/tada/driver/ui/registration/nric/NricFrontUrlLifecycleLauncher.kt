/*
 * Ties NricFrontUrlUiCollector to the owner's lifecycle: a new one collects each time the given
 * state is reached and is cancelled below it; launch suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class NricFrontUrlLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationNRICActivity
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            NricFrontUrlUiCollector(activity).collect()
        }
    }
}
