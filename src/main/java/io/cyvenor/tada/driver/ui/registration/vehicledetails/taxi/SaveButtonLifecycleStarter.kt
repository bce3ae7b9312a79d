/*
 * While the lifecycle is at least in the given state, passes the save button text of each view
 * model UI state to a setter; leaving that state cancels the collection, and returning starts it
 * again.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Listen to the save button text and update the view accordingly
 */
internal suspend fun LifecycleOwner.saveButtonLifecycleStarter(
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) =
    lifecycle.repeatOnLifecycle(state) {
        // There is no distinctUntilChanged here, so a repeated text still reaches the setter.
        SaveButtonTextFlow(
            activity
                .viewModel
                .uiState
        )
            .collect(SaveButtonTextSetter(activity))
    }
