/*
 * Feeds EngineMakeEditFlow over the activity's viewModel.uiState into RegistrationOffCollector3
 * while owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun StateWatchOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHBikeModelActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    // The collection is cancelled below state and restarted fresh on re-entry.
    EngineMakeEditFlow(activity.viewModel.uiState).collect(RegistrationOffCollector3(activity))
}
