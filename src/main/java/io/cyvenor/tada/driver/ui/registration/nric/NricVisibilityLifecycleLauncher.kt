/*
 * Restarts NricVisibilityStateCollector every time the owner's lifecycle enters the given state
 * and cancels it on leaving that state; launch keeps suspending until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class NricVisibilityLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationNRICActivity
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            NricVisibilityStateCollector(activity).collect()
        }
    }
}
