/*
 * Pipes the view model's UI state through OwnershipSpinnerPositionFlow into
 * OwnershipSelectionCollector, and restarts that collection each time the lifecycle re-enters
 * activityState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class CarOwnershipLifecycleBlock(
    private val owner: LifecycleOwner,
    private val activityState: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    // Collects the UI state each time the owner reaches activityState.
    suspend fun run() {
        // run stays suspended until the owner is destroyed, so it needs a coroutine of its own.
        owner.lifecycle.repeatOnLifecycle(activityState) {
            val uiState = activity.viewModel.uiState

            OwnershipSpinnerPositionFlow(uiState)
                .collect(OwnershipSelectionCollector(activity))
        }
    }
}
