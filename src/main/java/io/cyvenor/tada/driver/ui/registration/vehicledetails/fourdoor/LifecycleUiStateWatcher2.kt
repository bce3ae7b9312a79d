/*
 * Runs UiStateMapCollector only while the owner's lifecycle stays at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUiStateWatcher2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend operator fun invoke() {
        // Leaving that state cancels collection and re-entering starts a new UiStateMapCollector;
        // the call itself suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateMapCollector(activity).invoke(this)
        }
    }
}
