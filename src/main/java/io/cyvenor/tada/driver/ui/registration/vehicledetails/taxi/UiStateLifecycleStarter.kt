package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collect and apply UI State of [RegistrationDgVehicleDetailsActivity] while the lifecycle is at least in [state]
 */
internal suspend fun LifecycleOwner.uiStateLifecycleStarter(
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) =
    lifecycle.repeatOnLifecycle(state) {
        // Only changes of ownership type reach the spinner collector; equal values from UI state
        // updates that touch other fields are dropped.
        OwnershipTypeFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(OwnershipStatusSpinnerCollector(activity))
    }
