/*
 * While the owner's lifecycle is at least the given state, collects save visibility derived from
 * the view model's UI state into a collector that updates the activity.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleEditableLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed, restarting collection each time the state is
     * reached again.
     */
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            SaveVisibleFlow(activity.viewModel.uiState)
                .collect(SaveVisibilityCollector(activity))
        }
    }
}
