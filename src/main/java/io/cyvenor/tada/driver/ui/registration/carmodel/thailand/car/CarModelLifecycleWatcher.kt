/*
 * While the owner's lifecycle is at least the given state, pipes the view model's UI state through
 * LicenseDisabledFlow into CarColourEditableCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarModelLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend fun watch() {
        // The block restarts on each re-entry to the state and is cancelled below it, so watch
        // suspends until destruction.
        owner.lifecycle.repeatOnLifecycle(state) {
            LicenseDisabledFlow(activity.viewModel.uiState)
                .collect(CarColourEditableCollector(activity))
        }
    }
}
