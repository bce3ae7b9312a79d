/*
 * Runs OwnershipSpinnerEnabledFlow over the view model's uiState into OwnershipEditableCollector,
 * but only while owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun DocumentLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity,
) {
    // repeatOnLifecycle cancels the block below state and restarts it when state returns, so
    // collection starts afresh each time; this call suspends until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        OwnershipSpinnerEnabledFlow(activity.viewModel.uiState)
            .collect(OwnershipEditableCollector(activity))
    }
}
