/*
 * Invokes UiStateSpinnerCollector with the activity each time the owner's lifecycle reaches the
 * given state, cancelling that call when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun WatchOnLifecycleStarter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        UiStateSpinnerCollector(activity)
    }
}
