/*
 * Runs LifecycleStateCollector for the activity only while the owner's lifecycle is at least
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend fun observe() {
        // Each time state is reached again, collection restarts, and observe returns only after
        // the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            LifecycleStateCollector(activity).collect()
        }
    }
}
