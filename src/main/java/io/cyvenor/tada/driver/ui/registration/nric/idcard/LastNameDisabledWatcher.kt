/*
 * Runs LastNameDisabledUiStateCollector for the activity only while the owner's lifecycle is at
 * least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LastNameDisabledWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches [state]
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // A new collector is built on each restart, so activity.viewModel.uiState is read
            // afresh every time the lifecycle reaches state again.
            LastNameDisabledUiStateCollector(
                activity
            ).collect()
        }
    }
}
