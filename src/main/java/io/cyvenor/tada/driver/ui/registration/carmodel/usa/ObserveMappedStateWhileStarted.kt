/*
 * Runs ObserveMappedStateChanges only while the owner's lifecycle is at least the given state;
 * repeatOnLifecycle cancels it below that state, starts a fresh one on re-entry, and returns once
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ObserveMappedStateWhileStarted(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            ObserveMappedStateChanges(activity).observe()
        }
    }
}
