/*
 * Sends each view-model UI state, unmapped and without a distinctUntilChanged step, to a
 * SaveButtonCollector while the owner is at least the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

private suspend fun uiStateLifecycleLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationCarDetailActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel.uiState.collect(SaveButtonCollector(activity))
    }
}
