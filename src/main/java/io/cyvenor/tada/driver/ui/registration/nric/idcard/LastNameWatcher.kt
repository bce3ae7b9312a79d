/*
 * Runs LastNameUiStateCollector for the activity only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LastNameWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches [state]
    suspend fun observe() {
        // Suspends until the lifecycle is destroyed, and each drop below state cancels the current
        // collection.
        owner.lifecycle.repeatOnLifecycle(state) {
            // A fresh collector on every restart reads the activity's current view model state
            // flow.
            LastNameUiStateCollector(
                activity
            ).collect()
        }
    }
}
