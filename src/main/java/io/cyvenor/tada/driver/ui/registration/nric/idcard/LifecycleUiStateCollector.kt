/*
 * Restarts UiStateCollector for the activity each time the owner's lifecycle reaches the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity,
) {
    suspend fun collect() {
        // Suspends until destroyed; falling below the state cancels the running collector.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).collect()
        }
    }
}
