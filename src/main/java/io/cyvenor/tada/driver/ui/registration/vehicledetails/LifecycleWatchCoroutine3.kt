/*
 * Keeps the taxi type observer running only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleWatchCoroutine3(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts a new observer on each entry to the state and cancels it on
        // leaving.
        owner.lifecycle.repeatOnLifecycle(state) {
            TaxiTypeUiStateObserver(activity = activity)()
        }
    }
}
