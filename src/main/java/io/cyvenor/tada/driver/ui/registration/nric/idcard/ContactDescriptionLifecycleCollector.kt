package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts the contact description collection each time the owner reaches the given lifecycle state. */
class ContactDescriptionLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        // Each restart builds a fresh collector. Dropping below the state cancels it, including
        // any action still running.
        owner.lifecycle.repeatOnLifecycle(state) {
            ContactDescriptionCollector(activity).collect()
        }
    }
}
