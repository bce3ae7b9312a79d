/*
 * While the owner's lifecycle is at least the given state, feeds the license-disabled flow built
 * from the view model's UI state into the activity's registration-off collector, and restarts
 * collection each time that state comes back.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

private suspend fun LifecycleUiStateCollector3(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        LicenseDisabledStateFlow(activity.viewModel.uiState)
            .collect(RegistrationTHCarModelActivity.RegistrationOffCollector(activity))
    }
}
