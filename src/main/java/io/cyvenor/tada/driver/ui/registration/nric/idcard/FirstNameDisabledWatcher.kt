/*
 * Runs the activity's bindThirdUiState only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class FirstNameDisabledWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches [state]
    suspend fun observe() {
        // Suspends the caller until the lifecycle is destroyed, and cancels the running block
        // whenever the lifecycle drops below state.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.bindThirdUiState()
        }
    }
}
