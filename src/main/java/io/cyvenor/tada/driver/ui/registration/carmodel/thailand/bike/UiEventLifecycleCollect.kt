/*
 * Feeds EngineMakeFlow over the activity's viewModel.uiState into EngineMakeEditCollector while
 * owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun UiEventLifecycleCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    // The collection is cancelled below state and restarted fresh on re-entry.
    EngineMakeFlow(activity.viewModel.uiState)
        .collect(EngineMakeEditCollector(activity))
}
