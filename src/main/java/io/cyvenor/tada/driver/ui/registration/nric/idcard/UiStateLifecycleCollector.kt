package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts the UI state collection each time the owner reaches the given lifecycle state. */
class UiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        // Runs the block once the state is reached and cancels it when the owner drops below.
        // Returns only when the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).collect()
        }
    }
}
