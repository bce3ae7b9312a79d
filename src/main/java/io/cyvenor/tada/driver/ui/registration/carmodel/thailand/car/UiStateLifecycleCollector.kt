/*
 * Runs OwnershipStatusListFlow over the view model's uiState into CarOwnershipStatusCollector, but
 * only while owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiStateLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity,
) {
    // Collection is cancelled below state and restarted from a new collect when state returns;
    // this call suspends until the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
        OwnershipStatusListFlow(activity.viewModel.uiState)
            .collect(CarOwnershipStatusCollector(activity))
    }
}
