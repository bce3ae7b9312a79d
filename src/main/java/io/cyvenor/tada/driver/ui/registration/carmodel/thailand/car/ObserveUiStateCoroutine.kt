/*
 * Feeds the activity's uiState, mapped by PlateColourSpinnerFlow, into
 * LicensePlateColourSpinnerCollector while the owner's lifecycle is at least in state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ObserveUiStateCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    // repeatOnLifecycle cancels the block when the lifecycle falls below state and restarts it on
    // return, and it suspends until destruction.
    owner.lifecycle.repeatOnLifecycle(state) {
        PlateColourSpinnerFlow(activity.viewModel.uiState).collect(LicensePlateColourSpinnerCollector(activity))
    }
}
