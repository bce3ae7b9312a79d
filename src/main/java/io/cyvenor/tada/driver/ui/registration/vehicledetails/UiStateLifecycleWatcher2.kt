/*
 * Keeps the car colour list collector running only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class UiStateLifecycleWatcher2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts a new collector on each entry to the state, passing in its
        // scope, and cancels it on leaving.
        owner.lifecycle.repeatOnLifecycle(state) {
            CarColourListUiCollector(activity)(this)
        }
    }
}
